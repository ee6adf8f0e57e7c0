// Stand-in for the Calldorado SDK's loaded-ad result.
package com.calldorado.ad;

import android.view.View;

public class AdResultSet {
    public Ad b;

    public interface Ad {
        View i();
    }
}
