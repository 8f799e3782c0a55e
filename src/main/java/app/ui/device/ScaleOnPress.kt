/*
 * Builds press feedback from one remembered interaction source. clickable feeds press events into
 * it, and collectIsPressedAsState reads them back to drive an animated scale.
 */
package app.ui.device

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale

/**
 * A tappable card: it shrinks slightly while pressed, with no ripple, and runs [onClick] on a tap.
 */
fun Modifier.scaleOnPress(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // While pressed the target is 0.97, a 3% shrink. On release it animates back to 1.
    val scale by animateFloatAsState(if (pressed) 0.97f else 1f, label = "scaleOnPress")
    scale(scale).clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}
