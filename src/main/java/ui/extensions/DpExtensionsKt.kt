package ui.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Converts a [Dp] value to pixels (px) based on the current density.
 *
 * This function uses the density provided by [LocalDensity].

 * ### Example:
 * ```
 * val dpValue = 16.dp
 * val pixels = dpValue.toPx()
 * ```
 *
 */
@Composable
fun Dp.toPx(): Float {
    // Inside with, bare this is the Density, so the label selects the Dp receiver.
    return with(LocalDensity.current) { this@toPx.toPx() }
}
