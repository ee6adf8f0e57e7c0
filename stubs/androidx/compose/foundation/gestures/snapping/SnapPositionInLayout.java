// Stand-in for Compose's snap position type.
package androidx.compose.foundation.gestures.snapping;

public interface SnapPositionInLayout {
}
