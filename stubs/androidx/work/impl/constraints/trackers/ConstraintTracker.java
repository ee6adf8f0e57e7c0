// Stand-in for WorkManager's constraint tracker (work is not served): its current state.
package androidx.work.impl.constraints.trackers;

public abstract class ConstraintTracker<T> {
    public T e;
}
