// Stand-in for a Crashlytics report.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
}
