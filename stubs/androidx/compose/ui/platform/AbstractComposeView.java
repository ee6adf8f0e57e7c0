// Stand-in for Compose's AbstractComposeView.
package androidx.compose.ui.platform;

public abstract class AbstractComposeView {
    /**
     * Does nothing here; Compose disposes the composition.
     */
    public void disposeComposition() {
    }
}
