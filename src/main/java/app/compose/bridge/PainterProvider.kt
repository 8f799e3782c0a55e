/*
 * Declares a composable lookup from a TypographyToken to a TextStyle, where null means unresolved.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import design.TypographyToken

interface PainterProvider {
    @Composable
    fun textStyleForResource(resource: TypographyToken): TextStyle?
}
