package app.ui.theme

import app.resources5.VMDColorResource

/**
 * A text span style that colours the span's text with a theme colour.
 */
data class ThemeColor(val color: VMDColorResource)
