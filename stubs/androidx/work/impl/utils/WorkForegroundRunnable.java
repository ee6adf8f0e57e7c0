// Stand-in for WorkManager's foreground runnable (work is not served): its future and worker.
package androidx.work.impl.utils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {
    public SettableFuture<Void> b;
    public ListenableWorker f;
}
