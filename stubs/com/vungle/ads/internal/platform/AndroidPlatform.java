// Stand-in for the Vungle SDK's platform info.
package com.vungle.ads.internal.platform;

import androidx.core.util.Consumer;

import com.google.android.gms.appset.AppSetIdInfo;

public class AndroidPlatform {
    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
    }

    public static void a(AndroidPlatform platform, Consumer<?> consumer) {
    }
}
