package unnamed

import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

import kotlin.jvm.functions.Function1

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Dispatches lifecycle events by kind. Kind 0 hands them to a state flow, kind 1 toggles a
 * SavedStateRegistry flag, kind 2 forwards them to a function, and any other kind watches for
 * destroy.
 */
class LifecycleObserverAdapter(
    val target: Any?,
    val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(kind) {
            0 -> Lifecycle.a(target as MutableStateFlow<Lifecycle.State>, source, event)
            1 -> {
                // Saving state is only allowed between ON_START and ON_STOP.
                val registry = target as SavedStateRegistry
                // Events other than ON_START and ON_STOP leave the flag unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    registry.f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    registry.f = false
                }
            }
            // Every event is forwarded, with no filtering.
            2 -> (target as Function1<Lifecycle.Event, Unit>).invoke(event)
            else -> if (event == Lifecycle.Event.ON_DESTROY) (target as AbstractComposeView).c()
        }
    }
}
