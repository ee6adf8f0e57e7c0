/*
 * Handles the result of a contact pick made from CallLogFragment. It reads the chosen contact's id
 * and has-phone flag, then queries that contact's phone numbers. The last number found is passed
 * to the fragment's executor as a BlockNumberTask. A contact without a number gets a short toast
 * instead. If the fragment has no activity when the result arrives, nothing is queried.
 */
package com.selnotor.easyblacklist.block.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selnotor.easyblacklist.block.R;

public final class ContactPickCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Supplies the activity for the queries, the resources for the toast and the executor for the
     * block task.
     */
    public final CallLogFragment fragment;

    public ContactPickCallback(CallLogFragment fragment) {
        this.fragment = fragment;
    }
    public final void onActivityResult(ActivityResult result) {
        // A cancelled or failed pick does nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri contactUri = data.getData();
                if (contactUri != null && fragment.getActivity() != null) {
                    // Query the contact using the URI
                    Cursor contactCursor = fragment.getActivity().getContentResolver().query(contactUri, null, null, null, null);
                    // moveToFirst is false for an empty result, so a contact that cannot be found
                    // skips straight to closing the cursor.
                    if (contactCursor != null && contactCursor.moveToFirst()) {
                        String id = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        int hasPhone = contactCursor.getInt(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                        // Any positive HAS_PHONE_NUMBER value means the contact has at least one
                        // stored number.
                        if (hasPhone > 0) {
                            // Stays null if the phone query returns a null cursor or no rows, and
                            // then no task is queued.
                            String phoneNumber = null;

                            // Query for the phone numbers with the contact ID
                            Cursor phoneCursor = fragment.getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id},
                                    null);

                            // Each row overwrites phoneNumber, so only the last row is kept; for
                            // example, a contact with two numbers yields the second one.
                            while (phoneCursor != null && phoneCursor.moveToNext()) {
                                phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                            if (phoneCursor != null) {
                                phoneCursor.close();
                            }

                            // Hand the last found number to the fragment's background executor
                            if (phoneNumber != null) {
                                fragment.getExecutor().execute(new CallLogFragment.BlockNumberTask(fragment, phoneNumber));
                            }
                        } else {
                            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.no_number), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Close the initial contact cursor, also when it has no rows
                    if (contactCursor != null) {
                        contactCursor.close();
                    }
                }
            }
        }
    }
}
