/*
 * Runs an upstream flow either directly in the collector's coroutine or through ChannelFlow's
 * channel machinery. collect takes a shortcut only when capacity is OPTIONAL_CHANNEL. If the
 * context is unchanged, the upstream is collected in place. If only non-dispatcher elements
 * change, it is collected undispatched in the merged context. Otherwise ChannelFlow collects
 * through a channel, and collectTo feeds flowCollect through a SendingCollector that sends each
 * value to the producer scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    // Collects the upstream flow into the given collector.
    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            // Merges the operator's context onto the collector's. For example, adding only a
            // CoroutineName keeps the same interceptor, so the undispatched branch below is taken.
            val newContext = collectContext.newCoroutineContext(context)
            if (newContext == collectContext) {
                return flowCollect(collector)
            }
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // SendingCollector and NopCollector pass through as they are. Any other collector
                // is wrapped so that its emissions run back in the collector's own context.
                val wrapped = if (collector is SendingCollector<*> || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, coroutineContext)
                }
                val block: suspend (FlowCollector<T>) -> Unit = { flowCollect(it) }
                return withContextUndispatched(newContext, wrapped, threadContextElements(newContext), block)
            }
        }
        // Reached for any explicit capacity or a changed dispatcher.
        return super.collect(collector)
    }

    final override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
