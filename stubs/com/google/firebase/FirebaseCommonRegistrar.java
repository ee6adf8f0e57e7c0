// Stand-in for Firebase's common registrar: version extractors reading the app's info.
package com.google.firebase;

import android.content.Context;
import android.os.Build;

public class FirebaseCommonRegistrar {
    public static String a(Context context) {
        return String.valueOf(context.getApplicationInfo().targetSdkVersion);
    }

    public static String b(Context context) {
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    public static String c(Context context) {
        return Build.DEVICE;
    }

    public static String d(Context context) {
        // A null installer gives "null" here; Firebase gives an empty string.
        return String.valueOf(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
