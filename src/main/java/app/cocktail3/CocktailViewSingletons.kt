/*
 * Supplies reusable composable lambdas for cocktail screens: a centered, white, bold, single-line
 * label for drawing inside a box, and two preview entries. Each preview asks the given
 * ViewModelFactory for a cocktail card view model built from sample CocktailViewData, then renders
 * it with CocktailView. The private composables are exposed only through the lambda fields, so
 * callers can pass them as values instead of calling them directly.
 */
package app.cocktail3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.catalog.ViewModelFactory
import app.theme.ThemeTokens as AppThemeValues
import app.theme.TextSize as ThemeTypography
import search.viewdata.CocktailViewData

internal object CocktailViewSingletons {

    /**
     * Draws the label inside the caller's box. The caller must pass the BoxScope of the Box the
     * label sits in, because align is only available inside that scope.
     */
    @Composable
    private fun PilotButtonContent(
        scope: BoxScope,
        text: String
    ) {
        // maxLines = 1 keeps long labels on one line instead of wrapping. The 16dp padding is
        // applied before centering, so the text keeps that gap from the box edges.
        Text(
            text = text,
            modifier = with(scope) { Modifier.padding(16.dp).align(Alignment.Center) },
            color = Color.White,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppThemeValues.typography.heading(ThemeTypography.XLarge, FontWeight.Bold)
        )
    }

    /**
     * Wraps the private composable as a value matching a (BoxScope, String) slot, so another
     * component can receive the label as a parameter.
     */
    val pilotButtonLambda: @Composable (BoxScope, String) -> Unit =
        { scope, text -> PilotButtonContent(scope, text) }

    @Composable
    private fun previewOne(
        it: ViewModelFactory
    ) {
        // The card view model comes from the factory rather than being constructed here, so the
        // preview uses the same creation path as real cards.
        val viewModel = it.cocktailCardViewModel(
            CocktailViewData(
                sku = "123",
                name = "Mojito",
                imageUrl = "https://images.example/media/catalog/product/m/o/mojitonic-punch-ec-1_1575333918.png",
                tags = listOf(
                    "Liqueur d'agrumes bleue (de type curaçao)",
                    "Vin mousseux / champagne"
                )
            )
        )
        CocktailView(
            viewModel
        )
    }

    @Composable
    private fun previewTwo(
        it: ViewModelFactory
    ) {
        val viewModel = it.cocktailCardViewModel(
            CocktailViewData(
                sku = "123",
                name = "Mojito",
                imageUrl = "https://images.example/media/catalog/product/m/o/mojitonic-punch-ec-1_1575333918.png",
                tags = listOf(
                    "Liqueur d'agrumes bleue (de type curaçao)",
                    "Vin mousseux / champagne"
                )
            )
        )
        CocktailView(
            viewModel
        )
    }

    /**
     * Lets a caller that already holds a ViewModelFactory render the preview without access to the
     * private function.
     */
    val previewItemOne: @Composable (it: ViewModelFactory) -> Unit = {
        previewOne(it)
    }

    val previewItemTwo: @Composable (it: ViewModelFactory) -> Unit = {
        previewTwo(it)
    }
}
