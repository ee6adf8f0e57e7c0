// Stand-in for WorkManager's SettableFuture (work is not served), on androidx.concurrent's resolvable future.
package androidx.work.impl.utils.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class SettableFuture<V> extends AbstractResolvableFuture<V> {
    public boolean i(V value) {
        return set(value);
    }

    public boolean k(ListenableFuture<? extends V> future) {
        return setFuture(future);
    }
}
