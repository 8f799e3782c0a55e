/*
 * Combines several PainterProviders into one. It asks each provider in constructor order for a
 * text style and returns the first non-null answer.
 */
package app.compose.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import design.TypographyToken

internal class CompositePainterProvider(
    vararg providers: PainterProvider
) : PainterProvider {
    // Nested composites are flattened into a single list.
    private val providers: List<PainterProvider> = listOf(*providers).flatMap { p ->
        if (p is CompositePainterProvider) p.providers else listOf(p)
    }
    @Composable
    override fun textStyleForResource(resource: TypographyToken): TextStyle? {
        providers.forEach {
            val resolved = it.textStyleForResource(
                resource = resource,
            )
            // Earlier providers win. With no providers, or all returning null, the result is null.
            if (resolved != null) return resolved
        }
        return null
    }
}
