/*
 * A callback of type (Throwable?) -> Unit that receives the cause a deferred finished with and
 * passes the result on to a future's completer.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** Settles the completer with the deferred's outcome once the deferred completes. */
class AsListenableFutureCompletionHandler<T>(
    val completer: CallbackToFutureAdapter.Completer<T>,
    val deferred: Deferred<*>
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cause: Throwable?) {
        when (cause) {
            // A null cause means the deferred completed normally, so getCompleted returns its
            // value without waiting; the unchecked cast assumes the deferred produces a T.
            null -> completer.set(deferred.getCompleted() as T)
            is CancellationException -> completer.setCancelled()
            else -> completer.setException(cause)
        }
    }
}
