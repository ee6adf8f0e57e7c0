// Stand-in for WorkManager's constraint listener (work is not served).
package androidx.work.impl.constraints;

public interface ConstraintListener<T> {
    void a(T state);
}
