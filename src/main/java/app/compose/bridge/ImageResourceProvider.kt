package app.compose.bridge

import androidx.compose.runtime.Composable
import app.resources5.ImageResource
import k2.d_2

interface ImageResourceProvider {
    @Composable
    fun resolveImage(resource: ImageResource): d_2?

    @Composable
    fun resolveVector(resource: ImageResource): d_2?

    object Defaults {
        @Composable
        fun resolveOrThrow(
            provider: ImageResourceProvider,
            resource: ImageResource,
        ): d_2 {
            // Only resolveImage is tried here. A null result throws IllegalArgumentException
            // naming the resource.
            return requireNotNull(provider.resolveImage(resource)) {
                "Unsupported image resource: $resource"
            }
        }
    }
}
