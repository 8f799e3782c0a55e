/*
 * Supplies painter and image-resource providers through static composition locals. Nested
 * providers stack: ProvideImageLocals combines the providers it is given with the ones already in
 * scope. loadImageResource resolves an image through the nearest image provider.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.resources5.ImageResource
import androidx.compose.ui.graphics.painter.Painter

/**
 * Outside any ProvideImageLocals, this falls back to an empty painter provider.
 */
val LocalAppearance = staticCompositionLocalOf<PainterProvider> { EmptyPainterProvider() }

private val LocalImageProvider = staticCompositionLocalOf<ImageResourceProvider> { EmptyResourceProvider() }

@Composable
fun ProvideImageLocals(
    appearance: PainterProvider = EmptyPainterProvider(),
    imageProvider: ImageResourceProvider = EmptyResourceProvider(),
    content: @Composable () -> Unit,
) {
    // Reading .current here captures the enclosing providers, so the composite chains to them
    // rather than replacing them.
    CompositionLocalProvider(
        LocalAppearance provides CompositePainterProvider(
            appearance,
            LocalAppearance.current,
        ),
        LocalImageProvider provides CompositeResourceProvider(
            imageProvider,
            LocalImageProvider.current,
        ),
        content = content,
    )
}

/**
 * Uses vector resolution, so it returns null when no provider in scope handles the resource.
 */
@Composable
fun loadImageResource(imageResource: ImageResource): Painter? = LocalImageProvider.current.resolveVector(imageResource)
