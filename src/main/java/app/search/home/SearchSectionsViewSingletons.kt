/*
 * Holds reusable composable lambdas for search screens. Two tile layouts draw a
 * ClickableTileContent as a coloured box, with the title at the left and a tinted 40dp icon at the
 * right. A results block builds an item list from a ViewModelFactory. The tile lambdas are
 * BoxScope extensions, so they run inside a caller's Box. Every colour is resolved through
 * getColor during composition.
 */
package app.search.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import app.catalog.ViewModelFactory
import app.store2.SearchFeature
import itemlist2.ItemListView
import kotlinx.coroutines.flow.flowOf
import product.search.SearchToken
import search.viewdata.ProductType
import search.viewdata.SearchCriteria
import app.theme.TextSize
import app.theme.ThemeTokens
import app.ui.extensions.getColor
import com.norvabex.mobile.common.viewmodels.shared.ClickableTileContent

// Shared content lambdas used by the search sections.
object SearchSectionsViewSingletons {
    // Tile with 16dp padding; the title keeps clear of the icon on the right.
    val compactTileContent: @Composable BoxScope.(ClickableTileContent) -> Unit = { content ->
        Box(modifier = Modifier.fillMaxSize().background(content.backgroundColor.getColor()).padding(16.dp)) {
            // The 48dp end padding equals the 40dp icon plus an 8dp gap. Text and Image share one
            // Box and are placed only by alignment, so this padding is what keeps them apart.
            Text(
                text = content.title,
                modifier = Modifier.padding(end = 48.dp).align(Alignment.CenterStart),
                color = content.titleColor.getColor(),
                style = ThemeTokens.typography.style(TextSize.Medium, FontWeight.Normal)
            )
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the title.
            Image(
                painter = rememberIconPainter(content.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp).align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(content.iconColor.getColor())
            )
        }
    }

    // Tile with 24dp padding.
    val largeTileContent: @Composable BoxScope.(ClickableTileContent) -> Unit = { content ->
        Box(modifier = Modifier.fillMaxSize().background(content.backgroundColor.getColor()).padding(24.dp)) {
            // Unlike the compact tile, this title has no end padding. The title and the icon are
            // positioned by alignment alone within the 24dp-padded Box.
            Text(
                text = content.title,
                modifier = Modifier.align(Alignment.CenterStart),
                color = content.titleColor.getColor(),
                style = ThemeTokens.typography.style(TextSize.Medium, FontWeight.Normal)
            )
            Image(
                painter = rememberIconPainter(content.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp).align(Alignment.CenterEnd),
                colorFilter = ColorFilter.tint(content.iconColor.getColor())
            )
        }
    }

    /**
     * Each time this lambda runs, it calls bannerSearchViewModel and passes the result to
     * ItemListView. The call takes criteria with empty filters and sort order, a fresh token from
     * SearchToken.newToken(), REGULAR_PRODUCT, PRESS_ENTER, and a flow that emits a single null.
     */
    val searchResultsContent: @Composable (ViewModelFactory) -> Unit = {
        ItemListView(
            it.bannerSearchViewModel(
                SearchCriteria(filters = emptyList(), sortOrder = emptyList()), SearchToken.newToken(), ProductType.REGULAR_PRODUCT,
                SearchFeature.PRESS_ENTER, flowOf(null)
            )
        )
    }
}
