// Stand-in for the Appvestor ads SDK's manager.
package com.appvestor.adssdk.ads.manager;

import com.applovin.sdk.AppLovinSdkConfiguration;

public class AdManager {
    public static void a(AdManager manager, AppLovinSdkConfiguration configuration) {
    }
}
