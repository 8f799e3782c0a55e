/*
 * Resolves image resources to painters inside composition. Vector resolution defaults to plain
 * image resolution.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import app.resources5.ImageResource
import androidx.compose.ui.graphics.painter.Painter

interface ImageResourceProvider {
    @Composable
    fun resolveImage(resource: ImageResource): Painter?

    @Composable
    fun resolveVector(resource: ImageResource): Painter? = resolveImage(resource)

    object Defaults {
        @Composable
        fun resolveOrThrow(
            provider: ImageResourceProvider,
            resource: ImageResource,
        ): Painter {
            // Goes through resolveImage, not resolveVector. A null result throws
            // IllegalArgumentException, and the message names the resource.
            return requireNotNull(provider.resolveImage(resource)) {
                "Unsupported image resource: $resource"
            }
        }
    }
}
