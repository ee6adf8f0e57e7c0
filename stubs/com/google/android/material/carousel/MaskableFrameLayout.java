// Stand-in for material's MaskableFrameLayout (newer than the served 1.4.0).
package com.google.android.material.carousel;

import com.google.android.material.shape.CornerSize;

public class MaskableFrameLayout {
    public static CornerSize a(CornerSize size) {
        return size;
    }
}
