// Stand-in for WorkManager's WorkerWrapper (work is not served): its result future.
package androidx.work.impl;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    public SettableFuture<ListenableWorker.Result> s;
}
