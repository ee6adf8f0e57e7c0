// Stand-in for Firebase Messaging's broadcast processor: passes a task's result on.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FcmBroadcastProcessor {
    public static Object c(Task<?> task) {
        return task.getResult();
    }

    public static Object d(Task<?> task) {
        return task.getResult();
    }
}
