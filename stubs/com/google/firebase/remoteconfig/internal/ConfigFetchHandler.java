// Stand-in for Remote Config's fetch handler: a fetch response completes at once.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }

    public static Task<Object> b(FetchResponse response, ConfigContainer container) {
        return Tasks.forResult(response);
    }
}
