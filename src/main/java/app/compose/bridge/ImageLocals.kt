package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import app.resources5.ImageResource
import k2.d_2

val LocalAppearance = staticCompositionLocalOf<PainterProvider> { EmptyPainterProvider() }

private val LocalImageProvider = staticCompositionLocalOf<ImageResourceProvider> { EmptyResourceProvider() }

@Composable
fun ProvideImageLocals(
    appearance: PainterProvider = EmptyPainterProvider(),
    imageProvider: ImageResourceProvider = EmptyResourceProvider(),
    content: @Composable () -> Unit,
) {
    // Each nesting passes the enclosing value as the fallback. Values supplied here are tried
    // first, and the outer providers remain reachable.
    CompositionLocalProvider(
        LocalAppearance provides CompositePainterProvider(
            primary = appearance,
            fallback = LocalAppearance.current,
        ),
        LocalImageProvider provides CompositeResourceProvider(
            primary = imageProvider,
            fallback = LocalImageProvider.current,
        ),
        content = content,
    )
}

@Composable
fun loadImageResource(imageResource: ImageResource): d_2? = LocalImageProvider.current.resolveVector(imageResource)
