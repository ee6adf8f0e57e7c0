// Stand-in for the Vungle SDK's banner view.
package com.vungle.ads;

import android.view.View;

public class BannerView {
    public static void a(BannerView banner, View view) {
    }
}
