// Stand-in for the news bottom sheet: its adapter and list.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class BottomSheetFragment {
    public LiveNewsAdapter newsAdapter;
    public RecyclerView recyclerView;
}
