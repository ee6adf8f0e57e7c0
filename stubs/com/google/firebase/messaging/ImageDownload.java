// Stand-in for Firebase Messaging's notification image download.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ImageDownload {
    public static void b(ImageDownload download, TaskCompletionSource<?> source) {
    }
}
