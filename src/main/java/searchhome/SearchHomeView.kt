/*
 * Lays out the search home page as a centered, vertically scrolling column under a keyword search
 * bar with suggestions, inside a toolbar page with a Neutrals100 background. The whole tree runs
 * within ObserveAppearance for the view model. Each block reads its own part of
 * SearchHomeViewModelBase: keywordSearch drives the bar, categoriesViewModel the sections,
 * contentState the featured categories and categoryHandler the final block.
 */
package searchhome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.compose.bridge.ObserveAppearance
import compose.DeviceType
import compose.layoutType
import ui.components.ToolbarPageView
import com.norvabex.android.R
import search.SearchHomeViewModelBase
import app.search.home.FeaturedCategories
import app.search.home.DradaDorCategories
import app.search.home.SearchSectionsView
import app.search5.SearchBarSuggestionsView as SearchBarSuggestions
import app.theme.Neutrals100

@Composable
fun SearchHomeView(viewModel: SearchHomeViewModelBase) = ObserveAppearance(viewModel) {
    ToolbarPageView(Color.Neutrals100, Alignment.CenterHorizontally) {
        // This dimension becomes the column's width, not a padding.
        val horizontalPadding = dimensionResource(id = R.dimen.search_home_content_width)

        // The when is exhaustive over DeviceType. Kiosk and tablet get 40dp and phone gets 16dp,
        // so on a phone the bottom padding is 16dp plus search_home_bottom_spacing.
        val topPadding = when (layoutType()) {
            DeviceType.KIOSK,
            DeviceType.TABLET -> 40.dp
            DeviceType.PHONE -> 16.dp
        }

        SearchBarSuggestions(
                viewModel = viewModel.keywordSearch,
                modifier = Modifier.fillMaxWidth()) {

            Column(
                    modifier = Modifier
                            .width(horizontalPadding)
                            .verticalScroll(rememberScrollState())
                            .padding(top = topPadding, bottom = topPadding + dimensionResource(id = R.dimen.search_home_bottom_spacing)),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SearchSectionsView(viewModel.categoriesViewModel)
                // collectAsState recomposes this block whenever contentState emits; a null value
                // leaves out the featured categories entirely.
                val featuredContent by viewModel.contentState.collectAsState()
                featuredContent?.let { FeaturedCategories(it) }
                DradaDorCategories(viewModel.categoryHandler)
            }
        }
    }
}
