/*
 * Declares a private Callable whose call always throws NullPointerException.
 */
package com.selnotor.easyblacklist.block

import java.util.concurrent.Callable

private class UnusedCallable : Callable<Any?> {
    @Throws(Exception::class)
    override fun call() = throw NullPointerException()
}
