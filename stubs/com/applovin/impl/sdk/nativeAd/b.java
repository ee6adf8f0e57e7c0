// Stand-in for an AppLovin SDK internal of its native ads.
package com.applovin.impl.sdk.nativeAd;

public class b {
    public static void e(b target, AppLovinNativeAdImpl ad) {
    }
}
