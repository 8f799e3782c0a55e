package app.compose.bridge

import androidx.compose.runtime.Composable
import i3.x3_2
import uimodel.PainterResource

internal class CompositePainterProvider(
    vararg providers: PainterProvider
) : PainterProvider {
    // Nested composites are flattened into a single list.
    private val providers = listOf(*providers).flatMap { p ->
        if (p is CompositePainterProvider) p.providers else listOf(p)
    }
    @Composable
    override fun resolve(resource: PainterResource): x3_2? {
        // First non-null painter wins; flattened nested providers keep their place in argument
        // order.
        providers.forEach {
            val resolved = it.resolve(
                resource = resource,
            )
            if (resolved != null) return resolved
        }
        // An empty provider list also yields null.
        return null
    }
}
