package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.resources5.ImageResource
import unnamed.getResourceProviders

/**
 * The painter for an app image: what the screen's ProvideImageLocals supplies for it, else the
 * app's own drawable for it.
 */
@Composable
fun rememberIconPainter(imageResource: ImageResource): Painter =
    loadImageResource(imageResource) ?: getResourceProviders().getValue(imageResource)()
