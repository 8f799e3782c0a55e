/*
 * Shows a remote image through Coil's AsyncImage, built from a Caption's data, description and
 * optional placeholder. The placeholder is loaded as a painter and turned into a state transform
 * that fills in Loading and Error states that lack a painter.
 */
package ui.pilot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.compose.bridge.loadImageResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import app.ui.Caption

@Composable
fun PilotRemoteImage(
    pilotRemoteImage: Caption,
    modifier: Modifier = Modifier,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    crossfade: Boolean = true,
    requestBuilder: ImageRequest.Builder.() -> Unit = {},
) {
    val context = LocalContext.current

    // requestBuilder runs after data and crossfade are set, so it can override either.
    val request = ImageRequest.Builder(context)
        .data(pilotRemoteImage.data)
        .crossfade(crossfade)
        .apply(requestBuilder)
        .build()

    val contentDescription = pilotRemoteImage.contentDescription

    // If there is no placeholder or loadImageResource returns null, return@let yields null and the
    // default transform, which leaves states unchanged, is used.
    val placeholder = pilotRemoteImage.placeholder?.let { image ->
        withPlaceholder(loadImageResource(image) ?: return@let null)
    } ?: AsyncImagePainter.DefaultTransform

    // The placeholder transform goes in the transform slot, before onState.
    AsyncImage(request, contentDescription, modifier, placeholder, onState, alignment, contentScale, alpha, colorFilter, filterQuality)
}


// Fills in the placeholder painter for loading and error states that have none.
fun withPlaceholder(placeholder: Painter): (AsyncImagePainter.State) -> AsyncImagePainter.State = { state ->
    when (state) {
        is AsyncImagePainter.State.Loading -> {
            // A painter already present is kept, so the placeholder only fills gaps.
            if (state.painter != null) {
                state
            } else {
                state.copy(painter = placeholder)
            }
        }

        is AsyncImagePainter.State.Error -> {
            if (state.painter != null) {
                state
            } else {
                state.copy(painter = placeholder)
            }
        }

        else -> state
    }
}
