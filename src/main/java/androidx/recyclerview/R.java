package androidx.recyclerview;

public final class R {

    public static final class attr {
        public static final int recyclerViewStyle = com.selnotor.easyblacklist.block.R.attr.recyclerViewStyle;
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = com.selnotor.easyblacklist.block.R.dimen.fastscroll_default_thickness;
        public static final int fastscroll_margin = com.selnotor.easyblacklist.block.R.dimen.fastscroll_margin;
        public static final int fastscroll_minimum_range = com.selnotor.easyblacklist.block.R.dimen.fastscroll_minimum_range;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = com.selnotor.easyblacklist.block.R.id.item_touch_helper_previous_elevation;
    }

    public static final class styleable {

        public static final int[] a = new int[]{
        16842948,
        16842987,
        16842993,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969286,
        2130969667,
        2130969760,
        2130969775
        };
        public static final int[] RecyclerView = a;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
    }
}
