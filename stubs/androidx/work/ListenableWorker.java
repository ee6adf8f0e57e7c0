// Stand-in for WorkManager's ListenableWorker (work is not served).
package androidx.work;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ListenableWorker {
    public abstract ListenableFuture<?> getForegroundInfoAsync();

    public abstract static class Result {
        public static final class Retry extends Result {
        }
    }
}
