// Stand-in for an AppLovin SDK internal: its listener helpers.
package com.applovin.impl;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinPostbackListener;

public class gc {
    public static void P(AppLovinNativeAdEventListener listener, AppLovinNativeAd ad) {
    }

    public static void F(AppLovinNativeAdLoadListener listener, AppLovinError error) {
    }

    public static void M(AppLovinAdVideoPlaybackListener listener, AppLovinAd ad) {
    }

    public static void n(AppLovinAdClickListener listener, AppLovinAd ad) {
    }

    public static void t(AppLovinAdDisplayListener listener, String message) {
    }

    public static void p(AppLovinPostbackListener listener, String url) {
    }
}
