// Stand-in for a list's item callbacks.
package unnamed;

public class ItemCallbacks {
    public interface Listener {
        void b(int position);
    }
}
