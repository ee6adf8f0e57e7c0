// Stand-in for an AppLovin SDK internal: its ad service.
package com.applovin.impl.sdk;

import com.applovin.impl.p9;

public class AppLovinAdServiceImpl {
    public static void c(AppLovinAdServiceImpl service, p9 value) {
    }
}
