/*
 * Chains several ImageResourceProviders into one. It queries each in the order given and returns
 * the first painter any of them resolves.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import app.resources5.ImageResource

internal class CompositeResourceProvider(vararg providers: ImageResourceProvider) :
    ImageResourceProvider {

    // Nested composites are flattened into a single list.
    private val providers: List<ImageResourceProvider> = listOf(*providers).flatMap { provider ->
        when (provider) {
            is CompositeResourceProvider -> provider.providers
            else -> listOf(provider)
        }
    }

    @Composable
    override fun resolveImage(resource: ImageResource): Painter? {
        providers.forEach { provider ->
            val resolved = provider.resolveImage(
                resource = resource,
            )

            // The loop stops at the first hit, so later providers are never asked. If no provider
            // resolves the resource, or the list is empty, the result is null.
            if (resolved != null) {
                return resolved
            }
        }
        return null
    }
}
