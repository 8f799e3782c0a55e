package buttons

import app.pilot.accessibility.PilotAccessibilityInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A tappable element of a screen: what it shows, whether it can be tapped, what a screen reader
 * says of it, and what a tap does. Enabled and without accessibility info unless told otherwise.
 */
open class ButtonModel<out T>(
    open val content: StateFlow<T>,
    open val isEnabled: StateFlow<Boolean> = MutableStateFlow(true),
    open val accessibilityInfo: StateFlow<PilotAccessibilityInfo?> = MutableStateFlow(null),
    open val action: () -> Unit,
)
