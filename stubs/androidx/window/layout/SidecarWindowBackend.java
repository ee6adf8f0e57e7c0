// Stand-in for Jetpack WindowManager's sidecar backend (window is not served): its layout callback wrapper.
package androidx.window.layout;

import androidx.core.util.Consumer;

public class SidecarWindowBackend {
    public static class WindowLayoutChangeCallbackWrapper {
        public Consumer<WindowLayoutInfo> c;
    }
}
