package unnamed

import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Dispatches lifecycle events by kind. Kind 0 hands them to a state flow, kind 1 does nothing
 * (the SavedStateRegistry flag it toggled is internal to the library), kind 2 forwards them to a
 * function, and any other kind watches for destroy.
 */
class LifecycleObserverAdapter(
    val target: Any?,
    val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(kind) {
            0 -> (target as MutableStateFlow<Lifecycle.State>).value = event.targetState
            1 -> {}
            // Every event is forwarded, with no filtering.
            2 -> (target as Function1<Lifecycle.Event, Unit>).invoke(event)
            else -> if (event == Lifecycle.Event.ON_DESTROY) (target as AbstractComposeView).disposeComposition()
        }
    }
}
