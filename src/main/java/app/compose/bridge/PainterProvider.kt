package app.compose.bridge

import androidx.compose.runtime.Composable
import i3.x3_2
import uimodel.PainterResource

/**
 * Null means unresolved; composite providers then try the next provider in order.
 */
interface PainterProvider {
    @Composable
    fun resolve(resource: PainterResource): x3_2?
}
