// Stand-in for a Vungle SDK internal: its unclosed-ad detector.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void c(UnclosedAdDetector detector, String id) {
    }
}
