// Stand-in for an AppLovin SDK internal.
package com.applovin.impl;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class br {
    public static void a(br target, WeakReference<Activity> activity) {
    }
}
