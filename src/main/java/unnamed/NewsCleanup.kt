/*
 * Trims stored news articles when counts exceed limits read from the news_removal_preferences
 * SharedPreferences. CleanupOnStartAction compares the total news count with total-num-news
 * (default 200). Only above that limit does it load all topics and hand them to removeOldTopics,
 * which compares each topic's article count with num-topic-news (default 20) and deletes the
 * excess through the DAO. Each step runs inside a repository callback that launches further work
 * on Dispatchers.IO.
 */
package unnamed

import android.content.Context
import com.calldorado.ui.news.db.NewsRepositoryKotlin
import com.calldorado.ui.news.db.NewsRepositoryKotlin.OnGetAllTopics
import com.calldorado.ui.news.db.NewsRepositoryKotlin.OnGetAllTopicsWithALotArticles
import com.calldorado.ui.news.db.NewsRepositoryKotlin.OniSMoreThanSpecificNumOfNewsInDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Aims to clean up old news articles once the database or a topic holds too many of them.
 */

abstract class NewsCleanup {
    companion object Cleaner {
        suspend fun removeOldTopics(topics: List<String?>?, context: Context, newsRepository: NewsRepositoryKotlin) {

            val sharedPreferencesNewsRemoval = context.getSharedPreferences("news_removal_preferences", Context.MODE_PRIVATE)

            // A null list or null topic name is skipped. Each remaining topic gets its own count
            // query and, when needed, its own deletion.
            topics?.forEach { topicName ->

                if (topicName != null) {
                    newsRepository.getArticleCountForTopic(object : OnGetAllTopicsWithALotArticles {
                        override fun onArticleCount(articlesCount: Long?) {
                            if (articlesCount != null) {
                                if (articlesCount > sharedPreferencesNewsRemoval.getLong("num-topic-news", 20L)) {
                                    // Only the excess is deleted. With 35 articles and the default
                                    // limit of 20, deleteOldArticles receives 15 for that topic.
                                    val numOfArticlesToDel = articlesCount - sharedPreferencesNewsRemoval.getLong("num-topic-news", 20L)
                                    // A fresh scope means removeOldTopics returns without waiting
                                    // for deletions. A null newsDao skips the delete.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        newsRepository.newsDao?.deleteOldArticles(topicName, numOfArticlesToDel)
                                    }
                                }
                            }
                        }
                    }, topicName)
                }
            }
        }

        class CleanupOnStartAction(private val appContext: Context) {
            suspend operator fun invoke() {
                val newsRepository = NewsRepositoryKotlin(appContext)
                val sharedPrefsNewsRemoval = appContext.getSharedPreferences("news_removal_preferences", Context.MODE_PRIVATE)

                newsRepository.getNewsCount(object : OniSMoreThanSpecificNumOfNewsInDatabase {
                    override fun onNewsCount(newsCount: Long?) {
                        if (newsCount != null) {
                            // A null count, or one at or below the limit, leaves the database
                            // untouched.
                            if (newsCount > sharedPrefsNewsRemoval.getLong("total-num-news", 200L)) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    newsRepository.getAllTopics(object : OnGetAllTopics {
                                        override fun onTopicsLoaded(topics: List<String?>?) {
                                            CoroutineScope(Dispatchers.IO).launch {
                                                removeOldTopics(topics, appContext, newsRepository)
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                })
            }
        }
    }

}
