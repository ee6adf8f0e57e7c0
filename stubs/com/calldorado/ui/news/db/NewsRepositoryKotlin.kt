// Stand-in for the Calldorado SDK's news repository: articles kept in memory per topic, oldest first.
package com.calldorado.ui.news.db

import android.content.Context

class NewsRepositoryKotlin(context: Context) {
    interface OnGetAllTopics {
        fun onTopicsLoaded(topics: List<String?>?)
    }

    interface OnGetAllTopicsWithALotArticles {
        fun onArticleCount(articlesCount: Long?)
    }

    interface OniSMoreThanSpecificNumOfNewsInDatabase {
        fun onNewsCount(newsCount: Long?)
    }

    val newsDao: NewsDao? = NewsDao

    fun getNewsCount(callback: OniSMoreThanSpecificNumOfNewsInDatabase) =
        callback.onNewsCount(synchronized(NewsDao) { NewsDao.articles.values.sumOf { it.size }.toLong() })

    fun getAllTopics(callback: OnGetAllTopics) = callback.onTopicsLoaded(synchronized(NewsDao) { NewsDao.articles.keys.toList() })

    fun getArticleCountForTopic(callback: OnGetAllTopicsWithALotArticles, topic: String) =
        callback.onArticleCount(synchronized(NewsDao) { NewsDao.articles[topic]?.size?.toLong() })

    /** The shared store: topic to article titles, oldest first. */
    object NewsDao {
        val articles = LinkedHashMap<String, MutableList<String>>()

        @Synchronized
        fun deleteOldArticles(topic: String, count: Long) {
            val list = articles[topic] ?: return
            repeat(minOf(count, list.size.toLong()).toInt()) { list.removeAt(0) }
        }
    }
}
