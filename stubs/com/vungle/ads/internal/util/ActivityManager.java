// Stand-in for a Vungle SDK internal: its activity tracker.
package com.vungle.ads.internal.util;

import android.content.Context;

public class ActivityManager {
    public static void b(Context context, ActivityManager manager) {
    }
}
