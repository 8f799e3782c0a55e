/*
 * Implements ImageResourceProvider so that every image lookup returns null and no painter is ever
 * resolved.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.resources5.ImageResource

class EmptyResourceProvider : ImageResourceProvider {
    @Composable
    override fun resolveImage(
        resource: ImageResource,
    ): Painter? {
        return null
    }
}
