// Stand-in for an AppLovin SDK internal: its full-screen ad.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void m(MaxFullscreenAdImpl ad, String value) {
    }
}
