package modifiers

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/**
 * Keeps a full screen's content clear of the status bar, the navigation bar and display cutouts.
 */
fun Modifier.screenPadding(): Modifier = this.safeDrawingPadding()
