package app.compose.bridge

import androidx.compose.runtime.Composable
import k2.d_2
import app.resources5.ImageResource

/**
 * Always resolves to null, so a composite moves on to its next provider.
 */
class EmptyResourceProvider : ImageResourceProvider {
    @Composable
    override fun resolveImage(
        resource: ImageResource,
    ): d_2? {
        return null
    }
}
