// Stand-in for a Vungle SDK internal: the banner ad play callback.
package com.vungle.ads.internal;

import com.vungle.ads.VungleError;

public class BannerAdImpl$adPlayCallback$1 {
    public static void e(BannerAdImpl ad, VungleError error) {
    }
}
