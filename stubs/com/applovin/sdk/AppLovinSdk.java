// Stand-in for the AppLovin SDK entry point; initialisation completes at once.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        // Calls back at once; AppLovin calls back after initialising asynchronously.
        listener.onSdkInitialized(new AppLovinSdkConfiguration() {
        });
    }
}
