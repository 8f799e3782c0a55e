package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.compose.bridge.ImageResourceProvider
import app.resources5.ImageResource
import unnamed.getResourceProviders

/**
 * The theme's image provider: each ImageResource drawn from its drawable.
 */
class DefaultImageProvider : ImageResourceProvider {
    @Composable
    override fun resolveImage(resource: ImageResource): Painter? = getResourceProviders()[resource]?.invoke()
}
