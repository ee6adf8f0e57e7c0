// Stand-in for a Vungle SDK internal: its web client.
package com.vungle.ads.internal.ui;

import android.webkit.WebView;

public class VungleWebClient {
    public static void b(VungleWebClient client, WebView view) {
    }
}
