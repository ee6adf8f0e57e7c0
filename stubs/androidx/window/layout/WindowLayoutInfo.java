// Stand-in for Jetpack WindowManager's window layout info (window is not served).
package androidx.window.layout;

public class WindowLayoutInfo {
}
