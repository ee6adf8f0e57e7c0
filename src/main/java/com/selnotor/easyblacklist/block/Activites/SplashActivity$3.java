package com.selnotor.easyblacklist.block.Activites;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * On a successful consent update, any required form is shown, and the dismiss listener continues
 * the startup.
 */
public final class SplashActivity$3 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final SplashActivity activity;

    public SplashActivity$3(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissListener(this));
    }
}
