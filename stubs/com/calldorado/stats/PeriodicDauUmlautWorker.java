// Stand-in for the Calldorado SDK's periodic Umlaut DAU worker.
package com.calldorado.stats;

public class PeriodicDauUmlautWorker {
    public void c() {
    }
}
