package app.ui.extensions

import androidx.compose.ui.graphics.Color
import app.resources5.ColorSource

/**
 * A null hex falls back to Color.g(); a malformed hex throws from parseColor.
 */
private fun String?.parseColorOrDefault(): Color {
    return this?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.g()
}

fun ColorSource.getColor(): Color {
    return colorHex.parseColorOrDefault()
}
