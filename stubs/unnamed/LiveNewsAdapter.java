// Stand-in for the live news list adapter.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class LiveNewsAdapter {
    public boolean initialized;
    public ArrayList<NewsData> items;
    public final ArrayList<NewsData> loadedItems = new ArrayList<>();

    public static void prepare(List<NewsData> list) {
    }

    public void showEmpty() {
    }

    public static class UpdateThread extends Thread {
        public UpdateThread(LiveNewsAdapter adapter) {
        }
    }
}
