// Stand-in for a Vungle SDK internal: its tracking-url sender.
package com.vungle.ads.internal.network;

public class TpatSender {
    public static void a(TpatSender sender, String url) {
    }
}
