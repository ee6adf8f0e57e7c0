// Stand-in for the AppLovin SDK's native ad load listener.
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdLoadListener {
}
