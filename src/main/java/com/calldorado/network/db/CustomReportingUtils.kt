/*
 * Runs storage operations on custom reporting items off the main thread and reports back on it.
 * Each function launches a coroutine in a new IO-dispatcher scope, calls through the chain
 * obtained from CalldoradoApplication.q(context), then switches to Dispatchers.Main to invoke the
 * callback. The scopes are not kept, so callers cannot cancel the work, and callbacks arrive after
 * the function has already returned.
 */
package com.calldorado.network.db

import android.content.Context
import android.util.Log
import com.calldorado.CalldoradoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CompletionCallback
import unnamed.CustomReportingItem
import unnamed.ReportingListCallback
import unnamed.ReportingStatus

object CustomReportingUtils {

    const val tag: String = "CustomReportingUtils"

    @JvmStatic
    fun getAllForDispatch(context: Context, callback: ReportingListCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val allReportings = CustomReportingList().apply {
                addAll(
                    CalldoradoApplication.q(context)
                        .d()
                        .a()
                        .a()
                )
            }

            // The ids from c() feed only the log line; an empty store logs an empty list and the
            // callback still receives an empty CustomReportingList.
            val allReportingIds = ArrayList<Long>()
            for (i in allReportings) {
                allReportingIds.add(i.c())
            }
            Log.i(tag, "getAllCustomReportItemsForDispatch: ids of dispatched = $allReportingIds")
            withContext(Dispatchers.Main) {
                callback.invoke(allReportings)
            }
        }

    }

    @JvmStatic
    fun dispatchReporting(context: Context, item: CustomReportingItem, callback: ReportingListCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            CalldoradoApplication.q(context)
                .d()
                .a().c(item)

            withContext(Dispatchers.Main) {
                // Null here only signals completion, since the dispatch call yields nothing to
                // pass back.
                callback.invoke(null)
            }
        }
    }

    @JvmStatic
    fun deleteReportings(context: Context, reportings: CustomReportingList, callback: CompletionCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            CalldoradoApplication.q(context)
                .d()
                .a().d(reportings)

            withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
        }
    }

    @JvmStatic
    fun deleteAfterDispatch(
        context: Context,
        customAdReportings: CustomReportingList,
        callback: CompletionCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Events are only deleted when none of them is still marked as available
            var deleteEvents = true

            // One item whose b string equals AVAILABLE keeps the whole list, e.g. three items with
            // one available deletes none; an empty list leaves deleteEvents true and still runs
            // the delete and callback.
            for (i in customAdReportings) {
                if (i.b.toString().equals(ReportingStatus.AVAILABLE)) {
                    deleteEvents = false
                }
            }

            if (deleteEvents) {
                CalldoradoApplication.q(context)
                    .d()
                    .a().b(customAdReportings)

                withContext(Dispatchers.Main) {
                    callback.invoke(null)
                }
            } else {
                // On this path the callback is never invoked, so a caller waiting on it receives
                // no completion signal.
                Log.i(tag, "deleteCustomAdReportingsAfterDispatch: not deleting events")
            }
        }
    }

    interface FinishedListener<T>
}
