/*
 * Keeps two composable lambdas in one object so each is built once. One shows the item list for
 * the recipe catalog refined by category, and the other draws a centered black label in a button
 * area. Neither holds state.
 */
package app.recipe.categories

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import preview.PreviewViewModelFactory
import app.theme.TextSize
import app.theme.ThemeTokens
import androidx.compose.foundation.layout.BoxScope
import itemlist2.ItemListView
import search.viewdata.Catalog
import app.store2.SearchFeature
import androidx.compose.ui.text.font.FontWeight

internal object RecipeTileContentSingletons {
    /**
     * The fixed catalog and search feature decide which search view model the preview factory
     * builds, and ItemListView shows its results.
     */
    val tileLambda: @Composable ((PreviewViewModelFactory) -> Unit) = { factory ->
        ItemListView(
            viewModel = factory.createCatalogSearchViewModel(
                catalog = Catalog.RECIPE, searchFeature = SearchFeature.REFINE_BY_CATEGORY
            )
        )
    }

    /**
     * A full-width box with a 16 dp height, inside 16 dp horizontal and 8 dp vertical padding,
     * fixes the label's area whatever the string's length.
     */
    val buttonLambda: @Composable ((BoxScope.(String) -> Unit)) = { it ->
        Box(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(16.dp).fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The color is fixed to black rather than taken from the theme, while size and weight
            // come from the medium button style.
            Text(
                text = it,
                color = Color.Black,
                style = ThemeTokens.typography.buttonStyle(TextSize.Medium, FontWeight.Medium)
            )
        }
    }
}
