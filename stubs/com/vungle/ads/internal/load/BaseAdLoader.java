// Stand-in for a Vungle SDK internal: its ad loader.
package com.vungle.ads.internal.load;

public class BaseAdLoader {
    public static void a(BaseAdLoader loader, AdLoaderCallback callback) {
    }
}
