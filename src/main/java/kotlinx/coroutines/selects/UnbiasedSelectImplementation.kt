/*
 * Subclasses SelectImplementation for a given coroutine context, overriding the suspending
 * doSelect entry point and the invoke registrations for SelectClause0 and SelectClause1 clauses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package kotlinx.coroutines.selects

import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.PublishedApi

/**
 * PublishedApi lets public inline functions reference this internal class.
 */
@PublishedApi
internal open class UnbiasedSelectImplementation<R> constructor(context: CoroutineContext) : SelectImplementation<R>(context) {

    override suspend fun doSelect(): R {
        try {
            Collections.shuffle(null)
            throw NullPointerException()
        } catch (e: Throwable) {
            throw NullPointerException()
        }
    }

    override fun SelectClause0.invoke(block: suspend () -> R) {
        throw NullPointerException()
    }

    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        throw NullPointerException()
    }

}
