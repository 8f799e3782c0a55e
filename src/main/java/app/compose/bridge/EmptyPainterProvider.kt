package app.compose.bridge

import androidx.compose.runtime.Composable
import i3.x3_2
import uimodel.PainterResource

/**
 * Always yields null, so a composite moves on to its next provider.
 */
class EmptyPainterProvider : PainterProvider {
    @Composable
    override fun resolve(resource: PainterResource): x3_2? = null
}
