// Stand-in for Crashlytics' report sender: encodes a report to bytes.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class DataTransportCrashlyticsReportSender {
    public static byte[] a(CrashlyticsReport report) {
        return String.valueOf(report).getBytes();
    }
}
