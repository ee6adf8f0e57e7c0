// Stand-in for the Calldorado SDK's communication worker.
package com.calldorado.util.workmanagers;

public class CalldoradoCommunicationWorker {
    public boolean d;

    public void c() {
    }
}
