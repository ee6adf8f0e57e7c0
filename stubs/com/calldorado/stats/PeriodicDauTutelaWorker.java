// Stand-in for the Calldorado SDK's periodic Tutela DAU worker.
package com.calldorado.stats;

public class PeriodicDauTutelaWorker {
    public void c() {
    }
}
