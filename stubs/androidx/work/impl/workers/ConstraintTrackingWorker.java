// Stand-in for WorkManager's constraint tracking worker (work is not served): its lock, flag and future.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {
    public final Object c = new Object();
    public boolean d;
    public SettableFuture<ListenableWorker.Result> f;
}
