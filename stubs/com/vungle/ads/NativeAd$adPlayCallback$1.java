// Stand-in for a Vungle SDK internal: the native ad play callback.
package com.vungle.ads;

public class NativeAd$adPlayCallback$1 {
    public static void c(NativeAd ad, VungleError error) {
    }
}
