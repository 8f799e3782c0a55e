/*
 * Puts an empty spacer as tall as the status bar at the top of a composable page, so what follows
 * starts below it.
 */
package ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Keeps a page's content below the status bar.
 */
@Composable
fun TopSpacer() {
    // The height follows the window's current top status bar inset.
    Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
}
