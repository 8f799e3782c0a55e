package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Role colours that views read straight from Color. Primary is the theme's primary colour (the
 * StyleSheetColors default); TextPrimary is the text drawn on the background (its onBackground).
 */
val Color.Companion.Primary: Color
    get() = Merlot

val Color.Companion.TextPrimary: Color
    get() = Black
