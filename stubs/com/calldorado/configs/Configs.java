// Stand-in for the Calldorado SDK's configs: its context, its lock and the privacy settings.
package com.calldorado.configs;

import android.content.Context;

public class Configs {
    public final Context a;
    public final Object b = new Object();
    private final Privacy privacy = new Privacy();

    public static class Privacy {
        /** CCPA state kept by the SDK. */
        public boolean D;
    }

    public Configs(Context context) {
        a = context;
    }

    public Privacy a() {
        return privacy;
    }
}
