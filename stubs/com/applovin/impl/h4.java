// Stand-in for an AppLovin SDK internal.
package com.applovin.impl;

import android.app.Activity;

public class h4 {
    public static void e(h4 target, Activity activity) {
    }
}
