// Stand-in for Compose's colour-space transfer function.
package androidx.compose.ui.graphics.colorspace;

public interface DoubleFunction {
    double a(double x);
}
