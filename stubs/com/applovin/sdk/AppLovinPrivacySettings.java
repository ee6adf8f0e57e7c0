// Stand-in for the AppLovin SDK's privacy settings.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    /**
     * Discards the flag; the SDK records it.
     */
    public static void setDoNotSell(boolean doNotSell, Context context) {
    }
}
