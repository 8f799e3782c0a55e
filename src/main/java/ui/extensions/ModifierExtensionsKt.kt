package ui.extensions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Clickable without a visual indication; left unchanged when there is no click handler
fun Modifier.clickableWithoutIndication(
    onClick: (() -> Unit)?
): Modifier = composed {
    if (onClick == null) {
        this
    } else {
        // Remembered so the same source survives recomposition; composed gives each element its
        // own.
        val interactionSource = remember { MutableInteractionSource() }

        this.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    }
}

// Consumes clicks without reacting to them or showing an indication
fun Modifier.swallowClicks(): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }

    // The empty handler keeps the element clickable, so taps stop here.
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {},
    )
}
