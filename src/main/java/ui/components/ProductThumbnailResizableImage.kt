/*
 * Loads a remote product image with Coil, requested at the size it is shown, and can swap a
 * placeholder painter in when loading fails. ProductThumbnailResizableImage converts the dp size
 * to pixels and asks the ImageSource for a URL at that size. It then hands the request, together
 * with the transform from placeholderTransform, to AsyncImage. The transform leaves loading on
 * Coil's default behaviour and replaces the error painter only when a placeholder exists.
 */
package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import ui.components.ImageSource
import app.compose.bridge.rememberIconPainter
import ui.extensions.toPx

/**
 * size is read as dp, converted with toPx and truncated by toInt, so a result of 95.7 px requests
 * a 95 px image.
 */
@Composable
public fun ProductThumbnailResizableImage(
    pilotRemoteImage: ImageSource,
    size: Float,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    crossfade: Boolean = true,
) {
    // Requests the image at the displayed size in pixels
    val imageRequest =
        ImageRequest.Builder(LocalContext.current)
            .data(pilotRemoteImage.urlForSize(size.dp.toPx().toInt()))
            .crossfade(crossfade)
            .allowHardware(true)
            .build()

    // placeholderTransform takes a ready Painter, so the placeholder is turned into one here. With
    // no placeholder, errors fall back to the default transform.
    AsyncImage(
        model = imageRequest,
        contentDescription = pilotRemoteImage.description,
        modifier = modifier,
        transform = placeholderTransform(pilotRemoteImage.placeholder?.let { rememberIconPainter(it) }),
        onState = onState,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
    )
}

// Shows the placeholder instead of the error painter when one is given
public fun placeholderTransform(placeholder: Painter?): (AsyncImagePainter.State) -> AsyncImagePainter.State =
    { state ->
        when (state) {
            is AsyncImagePainter.State.Loading -> AsyncImagePainter.DefaultTransform(state)
            is AsyncImagePainter.State.Error ->
                placeholder?.let { state.copy(painter = it) } ?: AsyncImagePainter.DefaultTransform(state)
            else -> state
        }
    }
