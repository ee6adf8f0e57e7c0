// Stand-in for a Vungle SDK internal: its file-backed preferences.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public static void a(FilePreferences preferences, HashMap<String, Object> values) {
    }
}
