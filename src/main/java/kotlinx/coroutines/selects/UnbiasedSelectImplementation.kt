package kotlinx.coroutines.selects

import java.util.Collections
import kotlin.PublishedApi

@PublishedApi
internal open class UnbiasedSelectImplementation<R> protected constructor() : SelectImplementation<R>(null) {

    /**
     * Every path ends in a NullPointerException; the catch replaces whatever the shuffle throws
     * with a fresh one.
     */
    override suspend fun h(): R {
        try {
            Collections.shuffle(null)
            throw NullPointerException()
        } catch (e: Throwable) {
            throw NullPointerException()
        }
    }

    override fun SelectClause0Impl.l(block: suspend () -> R) {
        throw NullPointerException()
    }

    override fun <Q> SelectClause1<Q>.m(block: suspend (Q) -> R) {
        throw NullPointerException()
    }

}
