package app.compose.bridge

import androidx.compose.runtime.Composable
import k2.d_2
import app.resources5.ImageResource

internal class CompositeResourceProvider(vararg providers: ImageResourceProvider) :
    ImageResourceProvider {

    // Nested composites are flattened into a single list.
    private val providers = listOf(*providers).flatMap { provider ->
        when (provider) {
            is CompositeResourceProvider -> provider.providers
            else -> listOf(provider)
        }
    }

    @Composable
    override fun resolveImage(resource: ImageResource): d_2? {
        // Providers are asked in argument order and the first non-null image wins, so earlier
        // providers take priority.
        providers.forEach { provider ->
            val resolved = provider.resolveImage(
                resource = resource,
            )

            if (resolved != null) {
                return resolved
            }
        }
        // Also reached when the provider list is empty.
        return null
    }
}
