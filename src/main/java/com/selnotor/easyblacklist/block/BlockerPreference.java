/*
 * Wraps the app-private "blocker_pref" shared preferences file. saveBoolean writes one flag
 * asynchronously through apply, and reads go through the public prefs field.
 */
package com.selnotor.easyblacklist.block;

import android.content.Context;
import android.content.SharedPreferences;

public final class BlockerPreference {

    public final SharedPreferences prefs;

    public BlockerPreference(Context context) {
        prefs = context.getSharedPreferences("blocker_pref", Context.MODE_PRIVATE);
    }

    public final void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

}
