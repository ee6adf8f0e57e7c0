/*
 * Holds one call-handling reason, starting as NONE; Reason names are also stored as text in the
 * call log.
 */
package com.selnotor.easyblacklist.block.database

class CallStatusReason {
    var reason: Reason = Reason.NONE

    enum class Reason {
        NONE,
        ACCEPTED,
        ACCEPTED_BY_WHITELIST,
        BLOCKED_BY_BLACKLIST,
        BLOCKED_BY_NOT_IN_CONTACT,
        BLOCKED_BY_NOT_IN_FAVORITES,
        BLOCKED_BY_SCREEN_ON,
        OUTGOING_CALL,
        PRIVATE_NUMBER
    }

}
