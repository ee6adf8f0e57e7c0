// Stand-in for the Calldorado SDK's after-call view pager.
package com.calldorado.ui.shared_wic_aftercall.viewpager;

public class WicAftercallViewPager {
    public interface OnScrollListener {
        void b(int position);
    }
}
