/*
 * Renders the given content and ties a ScopedComponent to the appearance of the surrounding
 * lifecycle owner. Starting rebinds its scope and stopping reports that it disappeared. Leaving
 * composition unregisters the observer and reports disappearance if the owner was still started.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.lifecycle.scope.ScopedComponent
import app.lifecycle.scope.rebindScope

@Composable
fun ObserveAppearance(
    appearanceLifecycle: ScopedComponent,
    content: @Composable () -> Unit,
) {
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    content()

    // Keyed on the owner, so a new lifecycle owner disposes the old observer and registers on the
    // new one.
    DisposableEffect(lifecycleOwner.value) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> appearanceLifecycle.rebindScope()
                Lifecycle.Event.ON_STOP -> appearanceLifecycle.onDisappear()
                else -> Unit
            }
        }

        val owner = lifecycleOwner.value
        // If the owner is already started, the lifecycle dispatches ON_START to the new observer
        // at once, so rebindScope runs on registration.
        owner.lifecycle.addObserver(observer)

        onDispose {
            owner.lifecycle.removeObserver(observer)
            // Without this check, leaving composition while visible would never report
            // disappearance, because no ON_STOP reaches the removed observer.
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                appearanceLifecycle.onDisappear()
            }
        }
    }
}
