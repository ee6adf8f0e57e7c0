// Stand-in for a deferred call on a target chosen by index.
package unnamed;

public class IndexedRunnable implements Runnable {
    public IndexedRunnable(Object target, int index) {
    }

    @Override
    public void run() {
    }
}
