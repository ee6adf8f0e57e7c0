/*
 * Reads and writes the call log, blacklist and whitelist tables through one single-thread
 * executor. Database work therefore runs off the caller's thread and in the order it was
 * submitted. Writes are queued and return at once. The blacklist and whitelist checks block the
 * caller until their query finishes, and they answer false if any exception reaches them.
 */
package com.selnotor.easyblacklist.block

import android.content.Context
import com.selnotor.easyblacklist.block.database.BlackListEntity
import com.selnotor.easyblacklist.block.database.CallLogDatabase
import com.selnotor.easyblacklist.block.database.CallLogEntity
import com.selnotor.easyblacklist.block.database.CallStatusReason
import com.selnotor.easyblacklist.block.database.WhiteListEntity
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CallLogDatabaseWorker(val context: Context) {

    /**
     * With one thread, the trim and insert of a saveCallLog task never interleave with another
     * queued task.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun saveCallLog(number: String, reason: CallStatusReason, maxLogs: Int, executionTimeInMs: Long) {
        // This catches only failures to queue the task. Exceptions inside the task are thrown on
        // the executor thread.
        try {
            executor.execute {
                val callLogDao = CallLogDatabase.getInstance(context).getCallLogDao()

                // The trim is checked before the insert, and only when the count already exceeds
                // maxLogs. For example, with maxLogs 100, a table of 100 rows is not trimmed and
                // grows to 101.
                if (callLogDao.count() > maxLogs) {
                    callLogDao.deleteAllButNewest(maxLogs)
                }

                // Only the number, reason and execution time are set here. Other fields keep
                // CallLogEntity's defaults.
                callLogDao.insert(CallLogEntity().apply {
                    this.phoneNumber = number
                    this.reason = reason.reason
                    this.executionTimeInMs = executionTimeInMs
                })
            }
        } catch (e: Exception) { }
    }

    fun clearCallLogs() {
        try {
            executor.execute {
                CallLogDatabase.getInstance(context).getCallLogDao().clearAll()
            }
        } catch (e: Exception) { }
    }

    fun isBlackListed(number: String): Boolean {
        try {
            // get() waits for the result, so this queues behind any pending writes and blocks the
            // calling thread until the list is loaded.
            val entityList = executor.submit(Callable<List<BlackListEntity>> {
                CallLogDatabase.getInstance(context).getBlackListDao().getEntities()
            }).get()

            for (entity in entityList) {
                if (entity.phoneNumber == number) {
                    return true
                } else if ("+91${entity.phoneNumber}" == number) {
                    return true
                }
            }
        } catch (e: Exception) { }

        return false
    }

    /**
     * Blocks the same way as isBlackListed, but only an exact match counts. Any exception gives
     * false.
     */
    fun isWhiteListed(number: String): Boolean {
        try {
            // The whole whitelist is loaded and scanned in memory, and the first equal number
            // returns true.
            val entityList = executor.submit(Callable<List<WhiteListEntity>> {
                CallLogDatabase.getInstance(context).getWhiteListDao().getEntities()
            }).get()

            for (entity in entityList) {
                if (entity.phoneNumber == number) {
                    return true
                }
            }
        } catch (e: Exception) { }

        return false
    }
}
