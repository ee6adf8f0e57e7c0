// Stand-in for an AppLovin SDK internal: its crash reporter.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.e.b;

public class NativeCrashReporter {
    public static void a(NativeCrashReporter reporter, b value) {
    }
}
