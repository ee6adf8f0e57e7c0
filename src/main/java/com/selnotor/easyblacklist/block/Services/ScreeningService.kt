/*
 * Screens incoming calls on Android Q and later and records screened incoming and outgoing calls
 * through CallLogDatabaseWorker. For an incoming call with a number, the decision follows a fixed
 * priority read from BlockerPreference settings: black list first, then white list, then, in
 * contacts-only mode, a match against the device contacts. An accepted call gets a response that
 * lets it ring normally, while a blocked one gets the response from createCallResponse, whose form
 * depends on the call-drop setting. Callers without a visible number take a separate path and are
 * logged under a localized label. Each log entry carries the chosen reason, the configured log
 * limit and the time spent since screening began.
 */
package com.selnotor.easyblacklist.block.Services

import android.Manifest
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallScreeningService
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.selnotor.easyblacklist.block.R
import com.selnotor.easyblacklist.block.BlockerPreference
import com.selnotor.easyblacklist.block.CallLogDatabaseWorker
import com.selnotor.easyblacklist.block.ContactsWorker
import com.selnotor.easyblacklist.block.database.CallStatusReason
import com.selnotor.easyblacklist.block.database.CallStatusReason.Reason.ACCEPTED
import com.selnotor.easyblacklist.block.database.CallStatusReason.Reason.ACCEPTED_BY_WHITELIST
import com.selnotor.easyblacklist.block.database.CallStatusReason.Reason.BLOCKED_BY_BLACKLIST
import com.selnotor.easyblacklist.block.database.CallStatusReason.Reason.BLOCKED_BY_NOT_IN_CONTACT
import kotlin.math.min

@RequiresApi(Build.VERSION_CODES.O)
class ScreeningService : CallScreeningService() {
    /**
     * Built on first access rather than at construction, so BlockerPreference receives the service
     * only once callbacks run; the preferences getter below reads through this lazy.
     */
    private val preferenceLazy = lazy {
        BlockerPreference(
            this@ScreeningService
        )
    }
    private val contactsWorker = ContactsWorker()
    private val callLogWorker: CallLogDatabaseWorker = CallLogDatabaseWorker(this)

    /**
     * Response for a blocked call: both forms disallow the call, keep it in the system call log
     * and suppress the notification; "call_drop", true when unset, decides whether the call is
     * also rejected as if the user had declined it.
     */
    private fun createCallResponse(): CallResponse {
        val response: CallResponse
        val isCallDroped = preferences.prefs.getBoolean(
            "call_drop",
            true
        )
        if (isCallDroped) {
            response = CallResponse.Builder()
                .setDisallowCall(true) // reject the call
                .setRejectCall(true) // terminate the currently ringing call
                .setSkipCallLog(false) // make entry in call log.
                .setSkipNotification(true) // Supress notification
                .build()
        } else {
            response = CallResponse.Builder()
                .setDisallowCall(true) // reject the call
                .setRejectCall(false)
                .setSkipCallLog(false) // make entry in call log
                .setSkipNotification(true)
                .build()
        }

        return response
    }

    /**
     * Each access delegates to preferenceLazy, so the first call creates the BlockerPreference and
     * later calls return the same object.
     */
    private val preferences: BlockerPreference
        get() {
            val pref: BlockerPreference by preferenceLazy
            return pref
        }

    /**
     * Does anything only on Android Q and later, where callDirection exists; an incoming call with
     * a number is filtered or accepted outright, one without a number takes the private-caller
     * path, an outgoing call is only logged, and a call of any other direction is neither answered
     * nor logged.
     */
    override fun onScreenCall(callDetails: Call.Details) {
        // Capture start time
        val startTime = System.currentTimeMillis()

        // Shared by every branch below; the branch with filtering off never sets its reason, so
        // that log entry holds this object's initial reason.
        val callStatusReason = CallStatusReason()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (callDetails.callDirection == Call.Details.DIRECTION_INCOMING) {
                // A missing handle or scheme-specific part counts as a private caller and is
                // handled in the else branch further down.
                if (callDetails.handle != null && callDetails.handle.schemeSpecificPart != null) {
                    val isFilterOnAllCall = preferences.prefs.getBoolean(
                        "only_from_contact",
                        false
                    ) || preferences.prefs.getBoolean("enable_filtering_by_black_list", true)
                    // Filtering runs in contacts-only mode, and in all-calls mode while the black
                    // list is on. With both off, the branch below accepts the call and only logs it.
                    if (isFilterOnAllCall) {
                        // The raw scheme-specific part is what the black and white list checks and
                        // the call log receive; only the contacts check reduces it to digits.
                        val number = callDetails.handle.schemeSpecificPart
                        Log.d("TAG", "processCall: $number")
                        //Priority: BlackList>WhiteList>Contacts

                        // Start with default reason
                        var result: CallStatusReason.Reason = ACCEPTED

                        val permission = Manifest.permission.READ_CONTACTS
                        val enableBlackListFiltering = preferences.prefs.getBoolean(
                            "enable_filtering_by_black_list", true
                        )
                        // The black list is checked first, so a number present on both lists is
                        // blocked; with black-list filtering off, the check falls through to the
                        // white list.
                        if (enableBlackListFiltering && callLogWorker.isBlackListed(number)) {
                            result = BLOCKED_BY_BLACKLIST
                        } else {
                            val enableWhiteListFiltering =
                                preferences.prefs.getBoolean(
                                    "enable_filtering_by_white_list", true
                                )
                            // A white-listed number is accepted without the contacts check, so it
                            // rings even in contacts-only mode; "enable_filtering_by_white_list"
                            // is true when unset.
                            if (enableWhiteListFiltering && callLogWorker.isWhiteListed(
                                    number
                                )
                            ) {
                                result = ACCEPTED_BY_WHITELIST
                            } else {
                                // Without contacts permission, the contacts check is
                                // skipped and the result stays ACCEPTED.
                                val onlyFromContact = preferences.prefs.getBoolean(
                                    "only_from_contact", false
                                ) && ContextCompat.checkSelfPermission(this, permission) ==
                                        PackageManager.PERMISSION_GRANTED
                                result = if (onlyFromContact) {
                                    // --- Contact matching: exact, last 10 digits of 11-digit numbers, or common suffix of at least 6 digits ---
                                    val cursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        contentResolver.query(
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                                            null,
                                            null
                                        )
                                    } else {
                                        null
                                    }
                                    var isMatch = false
                                    // A null cursor leaves isMatch false, so the call is then
                                    // blocked as not in contacts.
                                    if (cursor != null) {
                                        // Rows are scanned in query order, and the scan stops at
                                        // the first contact number that matches under any of the
                                        // three rules.
                                        while (cursor.moveToNext()) {
                                            val contactNumber = cursor.getString(0)
                                            if (contactNumber == null) continue
                                            // Both sides are reduced to digits only, dropping
                                            // separators and the plus sign, so "+1 202-555-0100"
                                            // becomes 12025550100.
                                            val contactDigits = PhoneNumberUtil.normalizeDigitsOnly(contactNumber)
                                            val callerDigits =
                                                PhoneNumberUtil.normalizeDigitsOnly(number)
                                            var matchLength = 0
                                            // Equal lengths: an exact match wins; for 11 digits
                                            // the last 10 are also compared, so 12025550100
                                            // matches 52025550100. Otherwise an 11-digit pair gets
                                            // matchLength 11, whose full-length suffix check below
                                            // fails, and other lengths keep matchLength 0 and the
                                            // row is skipped.
                                            if (contactDigits.length == callerDigits.length) {

                                                if (contactDigits == callerDigits) {
                                                    isMatch = true
                                                    break
                                                } else if (contactDigits.length == 11) {
                                                    val contactLast10 = contactDigits.takeLast(
                                                        10
                                                    )
                                                    val callerLast10 = callerDigits.takeLast(
                                                        10
                                                    )
                                                    if (contactLast10.equals(callerLast10)) {
                                                        isMatch = true
                                                        break
                                                    }
                                                    matchLength = contactDigits.length
                                                }
                                            } else {
                                                // Different lengths compare the trailing digits of
                                                // the shorter side: contact 2025550100 and caller
                                                // 12025550100 give matchLength 10 and equal
                                                // suffixes, so they match.
                                                matchLength =
                                                    min(contactDigits.length, callerDigits.length)
                                            }
                                            // A shorter side of fewer than 6 digits never matches,
                                            // for example a 5-digit contact number against any
                                            // longer caller number.
                                            if (matchLength < 6) continue
                                            val contactSuffix = contactDigits.takeLast(
                                                matchLength
                                            )
                                            val callerSuffix = callerDigits.takeLast(
                                                matchLength
                                            )
                                            if (contactSuffix.equals(callerSuffix)) {
                                                isMatch = true
                                                break
                                            }
                                        }
                                        // Reached once the loop ends, including after a break on a
                                        // match.
                                        cursor.close()
                                    }
                                    // With contacts permission granted and no matching row, the
                                    // call is blocked; any match accepts it.
                                    if (!isMatch) BLOCKED_BY_NOT_IN_CONTACT else ACCEPTED
                                } else ACCEPTED
                            }
                        }

                        // The reason set here decides below whether the call is allowed or gets
                        // the block response.
                        callStatusReason.reason = result
                        Log.d(
                            "TAG",
                            "onScreenCall: " + callStatusReason.reason + " & " + number + " & " + callDetails
                        )

                        // Both accepted reasons get an explicit allow response that keeps the call
                        // log entry and the notification.
                        if (callStatusReason.reason == ACCEPTED || callStatusReason.reason == ACCEPTED_BY_WHITELIST) {
                            val response = CallResponse.Builder()
                                .setDisallowCall(false)
                                .setRejectCall(false)
                                .setSkipCallLog(false)
                                .setSkipNotification(false)
                                .build()
                            respondToCall(callDetails, response)
                        } else {
                            val sharedPreferences = preferences.prefs
                            // While "first_run_timestamp" is unset or 0, every blocked call
                            // overwrites "time_from_block_first_call" with the current time.
                            val firstRun = sharedPreferences.getLong("first_run_timestamp", 0)
                            if (firstRun == 0L) {
                                val now = System.currentTimeMillis()
                                sharedPreferences.edit().putLong("time_from_block_first_call", now)
                                    .apply()
                            }
                            // A call blocked by the black list or for not being in contacts gets
                            // the response chosen by the call-drop setting.
                            val response = createCallResponse()
                            respondToCall(callDetails, response)
                        }

                        // The log limit, 5000 when unset, is passed to saveCallLog together with
                        // the number, reason and processing time.
                        val maxLogs = preferences.prefs.getInt(
                            "max_count_in_call_log", 5000
                        )
                        // Measured from method entry, so it includes the list lookups, any
                        // contacts query and the respondToCall.
                        val processingTime = System.currentTimeMillis() - startTime
                        callLogWorker.saveCallLog(number, callStatusReason, maxLogs,
                            processingTime
                        )
                    } else {
                        // With contacts-only mode and black-list filtering both off, the call is
                        // allowed without any list check and still logged.
                        val number = callDetails.handle.schemeSpecificPart
                        val response = CallResponse.Builder()
                            .setDisallowCall(false)
                            .setRejectCall(false)
                            .setSkipCallLog(false)
                            .setSkipNotification(false)
                            .build()
                        respondToCall(callDetails, response)
                        val maxLogs = preferences.prefs.getInt(
                            "max_count_in_call_log", 5000
                        )
                        val processingTime = System.currentTimeMillis() - startTime
                        callLogWorker.saveCallLog(number, callStatusReason, maxLogs,
                            processingTime
                        )
                    }
                } else {
                    // Private number handling
                    val onlyFromContact = preferences.prefs.getBoolean(
                        "only_from_contact", false
                    )
                    // Private callers are blocked only in contacts-only mode; otherwise they are
                    // allowed and logged as accepted.
                    if (onlyFromContact) {
                        // Contacts-only mode blocks every caller without a visible number, using
                        // the same call-drop setting as other blocked calls.
                        val response = createCallResponse()
                        respondToCall(callDetails, response)
                        callStatusReason.reason = CallStatusReason.Reason.PRIVATE_NUMBER
                    } else{
                        // A default CallResponse has every flag false, so the call rings as usual.
                        respondToCall(callDetails, CallResponse.Builder().build())
                        callStatusReason.reason = ACCEPTED
                    }
                    // No number exists here, so the entry is saved under the localized
                    // private-number string.
                    val number = applicationContext.getString(R.string.private_number)
                    val maxLogs = preferences.prefs.getInt(
                        "max_count_in_call_log", 5000
                    )
                    val processingTime = System.currentTimeMillis() - startTime
                    callLogWorker.saveCallLog(number, callStatusReason, maxLogs,
                        processingTime
                    )
                }
            } else if (callDetails.callDirection == Call.Details.DIRECTION_OUTGOING) {
                // Outgoing calls receive no respondToCall; only a log entry with the OUTGOING_CALL
                // reason is saved.
                callStatusReason.reason = CallStatusReason.Reason.OUTGOING_CALL
                val number = callDetails.handle.schemeSpecificPart
                val maxLogs = preferences.prefs.getInt(
                    "max_count_in_call_log", 5000
                )
                val processingTime = System.currentTimeMillis() - startTime
                callLogWorker.saveCallLog(number, callStatusReason, maxLogs,
                    processingTime
                )
            }
        }
    }
}
