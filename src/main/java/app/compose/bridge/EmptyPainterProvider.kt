/*
 * Implements PainterProvider so that every text style lookup returns null.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import design.TypographyToken

class EmptyPainterProvider : PainterProvider {
    @Composable
    override fun textStyleForResource(resource: TypographyToken): TextStyle? = null
}
