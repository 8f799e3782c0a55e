package picker

import kotlinx.coroutines.flow.StateFlow

/**
 * A drop-down choice: the title it shows, its options, and what picking the option at an index does.
 */
class Picker<LABEL, ITEM>(
    val title: StateFlow<LABEL>,
    val options: StateFlow<List<ITEM>>,
    val onOptionSelected: (Int) -> Unit,
)
