// Stand-in for a completion callback.
package unnamed;

public interface CompletionCallback {
    void invoke(Object result);
}
