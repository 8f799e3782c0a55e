/*
 * Compose Modifier helpers for conditional chaining, swallowing taps through
 * NoOpPointerInputHandler and drawing shadows whose spot color comes from the theme.
 */
package app.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import app.theme.Shadow

/**
 * The lambda runs on a fresh Modifier and its result is appended with then, so it cannot read or
 * replace earlier elements; when condition is false the chain comes back unchanged.
 */
fun Modifier.applyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    return if (condition) then(Modifier.modifier()) else this
}

/**
 * The Unit key keeps the same detector running across recompositions instead of restarting it.
 */
fun Modifier.consumePointerInput(): Modifier {
    return pointerInput(Unit, NoOpPointerInputHandler)
}

fun Modifier.standardShadow(
    elevation: Dp,
    shape: Shape = RectangleShape,
    ambientColor: Color = DefaultShadowColor
): Modifier {
    // The spot color is always the theme's Shadow; only the ambient color can be set by callers.
    return shadow(
        elevation,
        shape,
        ambientColor = ambientColor,
        spotColor = Color.Shadow
    )
}
