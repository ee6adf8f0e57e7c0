package com.selnotor.easyblacklist.block.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Each callback ends with throw null, which raises a NullPointerException.
 */
class AdMobLoadAds$2 extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        throw null;
    }

    @Override
    public void onAdLoaded() {
        throw null;
    }
}
