// Stand-in for an AppLovin SDK internal.
package com.applovin.impl;

import android.content.ComponentName;

public class d5 {
    public static void b(d5 target, ComponentName name) {
    }
}
