// Stand-in for the Vungle SDK's base ad.
package com.vungle.ads;

public class BaseAd {
    public static void a(BaseAd ad, VungleError error) {
    }
}
