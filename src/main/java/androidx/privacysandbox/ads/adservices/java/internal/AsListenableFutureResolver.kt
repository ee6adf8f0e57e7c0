/*
 * Bridges a Deferred to a CallbackToFutureAdapter future: attaching the completer registers a
 * completion handler on the deferred, and debugValue is returned as the future's debug label.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred

class AsListenableFutureResolver<T>(
    val deferred: Deferred<*>,
    val debugValue: T
) : CallbackToFutureAdapter.Resolver<T> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): T {
        deferred.invokeOnCompletion(
            AsListenableFutureCompletionHandler(completer, deferred)
        )
        return debugValue
    }
}
