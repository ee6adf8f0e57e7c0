/*
 * Wraps one private SharedPreferences file named secure_prefs. Instances read from it, init stores
 * an instance built on the application context in MyApplication, and putBoolean writes one key
 * through a short-lived instance.
 */
package com.selnotor.easyblacklist.block.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnotor.easyblacklist.block.MyApplication;

/**
 * Private store for the ad and consent settings; unset keys read as false and "".
 */
public final class SecurePreferences {

    public final SharedPreferences prefs;

    public SecurePreferences(Context context) {
        prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the shared instance from holding on to an activity.
        MyApplication.securePreferences = new SecurePreferences(context.getApplicationContext());
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, returning before the
        // write finishes.
        new SecurePreferences(context).prefs.edit().putBoolean(key, value).apply();
    }
}
