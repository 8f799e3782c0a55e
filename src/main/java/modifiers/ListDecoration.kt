package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

/**
 * What the item lists put after their background and size (the favourites' twin list spells it
 * out as clipToBounds): items that animate in or scroll don't draw past the list's edges.
 */
fun Modifier.listDecoration(): Modifier = this.clipToBounds()
