package widgets

import kotlinx.coroutines.flow.StateFlow

/**
 * A selectable choice (switch, chip, sort or filter option): whether it is selected, the label
 * it shows, and what happens when the user sets it to a new value.
 */
class Option<out T>(
    val isSelected: StateFlow<Boolean>,
    val label: T,
    val action: (Boolean) -> Unit = {},
)
