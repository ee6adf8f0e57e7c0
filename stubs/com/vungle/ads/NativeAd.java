// Stand-in for the Vungle SDK's native ad.
package com.vungle.ads;

import android.view.View;

public class NativeAd {
    public static void d(NativeAd ad, View view) {
    }
}
