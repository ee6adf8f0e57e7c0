/*
 * Holds the black list for the UI and changes it off the main thread. Both DAOs come from the
 * shared CallLogDatabase instance, and every change runs as a task on one single-thread executor,
 * so tasks run one at a time in submission order. A move removes the number's white-list entry, if
 * any, and inserts only when the number is not yet black-listed.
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

class BlackListViewModel(application: Application) : AndroidViewModel(application) {
    private val blackListDao: BlackListDao?
    private val whiteListDao: WhiteListDao?
    val blackListEntries: LiveData<List<BlackListEntity>>?
    private val executor: ExecutorService = Executors.newSingleThreadExecutor() // Single background thread for Room operations

    init {
        blackListDao = CallLogDatabase.getInstance(application).getBlackListDao()
        whiteListDao = CallLogDatabase.getInstance(application).getWhiteListDao()
        // Null when the DAO is null, so observers must accept a missing LiveData.
        blackListEntries = blackListDao?.getAll()
    }

    fun removeFromBlackList(blackListEntity: BlackListEntity) {
        executor.execute { blackListDao?.delete(blackListEntity) }
    }

    // Move to black list (background)
    fun moveToBlackList(blackListEntity: BlackListEntity) {
        executor.execute {
            val values = blackListDao?.getEntities()
            // True only when the list was read: a null DAO leaves it false and nothing is
            // inserted, while an empty list keeps it true and the entity is inserted.
            var isNotExistInBlackList = values != null
            for (value in values ?: emptyList()) {

                if (value.phoneNumber == blackListEntity.phoneNumber) {
                    isNotExistInBlackList = false
                    break
                }
            }
            val whiteListEntities = whiteListDao?.getEntities() ?: emptyList()
            var whiteEntity: WhiteListEntity? = null
            for (whiteListEntity in whiteListEntities) {
                if (whiteListEntity.phoneNumber == blackListEntity.phoneNumber) {
                    whiteEntity = whiteListEntity
                    break
                }
            }
            // The white-list entry is deleted even when the number is already black-listed, so
            // moving a number found on both lists clears it from the white list.
            whiteEntity?.let { whiteListDao?.delete(it) }
            if (isNotExistInBlackList) {
                blackListDao?.insert(blackListEntity)
            }

        }
    }

    override fun onCleared() {
        // Tasks already queued still run, but a later execute call is rejected.
        executor.shutdown()
    }

}
