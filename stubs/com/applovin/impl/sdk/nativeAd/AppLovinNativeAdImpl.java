// Stand-in for the AppLovin SDK's native ad.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.tl;

public class AppLovinNativeAdImpl {
    public static Object x(tl value) {
        return value;
    }
}
