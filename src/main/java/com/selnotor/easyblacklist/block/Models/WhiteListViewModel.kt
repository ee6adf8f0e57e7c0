/*
 * Holds the white list for the UI and changes it off the main thread. Both DAOs come from the
 * shared CallLogDatabase instance, and every change runs as a task on one single-thread executor,
 * so tasks run one at a time in submission order. A move removes the number's black-list entry, if
 * any, and inserts only when the number is not yet white-listed.
 */
package com.selnotor.easyblacklist.block.Models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.selnotor.easyblacklist.block.database.BlackListDao
import com.selnotor.easyblacklist.block.database.BlackListEntity
import com.selnotor.easyblacklist.block.database.CallLogDatabase
import com.selnotor.easyblacklist.block.database.WhiteListDao
import com.selnotor.easyblacklist.block.database.WhiteListEntity
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WhiteListViewModel(application: Application) : AndroidViewModel(application) {
    private val whiteListDao: WhiteListDao?
    private val blackListDao: BlackListDao?
    val whiteListEntries: LiveData<List<WhiteListEntity>>?
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor() // Single background thread for Room operations

    init {
        whiteListDao = CallLogDatabase.getInstance(application).getWhiteListDao()
        blackListDao = CallLogDatabase.getInstance(application).getBlackListDao()
        // Null when the DAO is null, so observers must accept a missing LiveData.
        whiteListEntries = whiteListDao?.getAll()
    }

    fun removeFromWhiteList(whiteListEntity: WhiteListEntity) {
        executor.execute { whiteListDao?.delete(whiteListEntity) }
    }

    // Move to white list (background)
    fun moveToWhiteList(whiteListEntity: WhiteListEntity) {
        executor.execute {
            val values = whiteListDao?.getEntities()
            // True only when the list was read: a null DAO leaves it false and nothing is
            // inserted, while an empty list keeps it true and the entity is inserted.
            var isNotExistInWhiteList = values != null
            for (value in values ?: emptyList()) {

                if (value.phoneNumber == whiteListEntity.phoneNumber) {
                    isNotExistInWhiteList = false
                    break
                }
            }
            val blackListEntities = blackListDao?.getEntities() ?: emptyList()
            var blackListEntity: BlackListEntity? = null
            for (entity in blackListEntities) {
                if (entity.phoneNumber == whiteListEntity.phoneNumber) {
                    blackListEntity = entity
                    break
                }
            }
            // The black-list entry is deleted even when the number is already white-listed, so
            // moving a number found on both lists clears it from the black list.
            blackListEntity?.let { blackListDao?.delete(it) }
            if (isNotExistInWhiteList) {
                whiteListDao?.insert(whiteListEntity)
            }
        }
    }

    override fun onCleared() {
        // Tasks already queued still run, but a later execute call is rejected.
        executor.shutdown()
    }

}
