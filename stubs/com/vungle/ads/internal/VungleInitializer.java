// Stand-in for a Vungle SDK internal: its initializer.
package com.vungle.ads.internal;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;

public class VungleInitializer {
    public static void d(VungleInitializer initializer, InitializationListener listener) {
    }

    public static void c(InitializationListener listener, VungleError error) {
    }
}
