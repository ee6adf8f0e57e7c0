/*
 * Finds a display name for a phone number, matching numbers on their digits only. The first lookup
 * that misses while the cache is empty reads every phone row from the contacts provider into
 * ContactsCache, keyed by normalized number. Later calls are answered from that cache alone. A
 * number with no match is returned unchanged.
 */
package com.selnotor.easyblacklist.block

import android.content.ContentResolver
import android.os.Build
import android.provider.ContactsContract
import com.google.i18n.phonenumbers.PhoneNumberUtil

class ContactsWorker {

    private val contactsCache = ContactsCache()
    private val phoneNumberComparator = PhoneNumberComparator()

    fun getContactName(contentResolver: ContentResolver, phoneNumber: String): String {
        var contactName : String?
        val normalizedPhoneNumber =
            PhoneNumberUtil.normalizeDigitsOnly(phoneNumber)

        contactsCache.contacts.let {
            // Normalizing keeps only the digits, so "+1 555-0100" and "15550100" share one key.
            contactName = it[normalizedPhoneNumber] as String?

            if (contactName == null) {
                // Below Android O nothing is queried, so only numbers already in the cache get a
                // name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The provider is read only while the cache is empty. Once the cache is
                    // filled, contacts added later are not seen.
                    if (it.isEmpty()) {
                        contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME),
                            null, null, null
                        )?.also { contactsCursor ->
                            while (contactsCursor.moveToNext()) {
                                // Column indexes follow the projection order: 0 is the number and 1
                                // is the display name.
                                val cursorPhoneNumber = contactsCursor.getString(0)
                                val cursorContactName = contactsCursor.getString(1)
                                val normalizedCursorPhoneNumber =
                                    PhoneNumberUtil.normalizeDigitsOnly(cursorPhoneNumber)

                                // A later row with the same digits overwrites the earlier one in
                                // the cache. contactName also takes the last matching row.
                                it[normalizedCursorPhoneNumber] = cursorContactName

                                if (normalizedPhoneNumber == normalizedCursorPhoneNumber) {
                                    contactName = cursorContactName
                                }
                            }

                            // Closed after the full pass. If the query returns null, the fill is
                            // skipped and the number is returned.
                            contactsCursor.close()
                        }
                    }
                }
            }
        }

        return contactName ?: phoneNumber
    }
}
