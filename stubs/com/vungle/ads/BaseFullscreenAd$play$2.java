// Stand-in for a Vungle SDK internal: the full-screen ad play callback.
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    public static void b(BaseFullscreenAd ad, VungleError error) {
    }
}
