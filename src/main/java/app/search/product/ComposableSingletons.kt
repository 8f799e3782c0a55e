/*
 * Holds two composable lambdas as single shared instances: one draws a 24dp-wide spacer, the other
 * shows an item list built from the banner search view model that a preview factory creates.
 */
package app.search.product

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import preview.PreviewViewModelFactory
import itemlist2.ItemListView

internal object ComposableSingletons {
    val lambda1: @Composable (() -> Unit) = { Spacer(Modifier.width(24.dp)) }
    val lambda2: @Composable (PreviewViewModelFactory) -> Unit = { cocktailList -> ItemListView(cocktailList.createBannerSearchViewModel()) }
}
