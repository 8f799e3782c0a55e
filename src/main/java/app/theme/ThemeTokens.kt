/*
 * Exposes the theme's colours from colorsLocal and its text style factory from shapesLocal, so
 * reads work only inside composable code; the extra names return the same typography.
 */
package app.theme

import androidx.compose.runtime.Composable

object ThemeTokens {
    val colors: StyleSheetColors
        @Composable
        get() = colorsLocal.current

    val typography: TextStyleFactory
        @Composable
        get() = shapesLocal.current

    // The other names screens read the text styles by.
    val textStyles: TextStyleFactory
        @Composable
        get() = typography

    val currentTypography: TextStyleFactory
        @Composable
        get() = typography
}
