/*
 * When the consent form closes, this reaches the splash activity through the owning consent-update
 * listener, stores under "ConsentRevoke" whether privacy options are required, and then starts
 * ads.
 */
package com.selnotor.easyblacklist.block.Activites;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.selnotor.easyblacklist.block.ads.SecurePreferences;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final SplashActivity.ConsentInfoUpdateListener owner;

    public ConsentDismissListener(SplashActivity.ConsentInfoUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SplashActivity activity = this.owner.activity;
        // On a form error, ads are initialised here and then once more below, so
        // initAds runs twice on that path.
        if (formError != null) {
            SplashActivity.initAds(activity, activity.consentInfo);
        }

        ConsentInformation info = activity.consentInfo;
        // A null consentInfo stores false instead of failing; the flag is true only for status
        // REQUIRED, so every other status also stores false.
        SecurePreferences.putBoolean(
                activity, "ConsentRevoke", info != null && info.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED);
        SplashActivity.initAds(activity, activity.consentInfo);
    }
}
