// Stand-in for the Google Mobile Ads SDK entry point; initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Null, synchronously, unlike the SDK.
        listener.onInitializationComplete(null);
    }
}
