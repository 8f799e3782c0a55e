package app.ui.extensions

import androidx.compose.ui.graphics.Color
import app.resources5.VMDColorResource

/**
 * A null hex falls back to Color.LightGray; a malformed hex throws from parseColor.
 */
private fun String?.parseColorOrDefault(): Color {
    return this?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.LightGray
}

fun VMDColorResource.getColor(): Color {
    return hexCode.parseColorOrDefault()
}
