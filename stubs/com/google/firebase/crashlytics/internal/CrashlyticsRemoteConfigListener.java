// Stand-in for a Crashlytics internal listener.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
