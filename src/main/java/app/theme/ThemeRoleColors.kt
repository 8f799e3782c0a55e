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

/** The disc behind a dialog's icon, light grey so that it stands out from the white card. */
val Color.Companion.IconBackground: Color
    get() = Shades100

/** A filled button's background; a button turns Success green once its action went through. */
val Color.Companion.ButtonBackground: Color
    get() = Primary

val Color.Companion.Success: Color
    get() = StatusOpen
