// Stand-in for a success/failure result listener.
package unnamed;

public interface ResultListener {
    void d(boolean success);
}
