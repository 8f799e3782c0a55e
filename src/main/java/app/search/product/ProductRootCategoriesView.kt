/*
 * Shows a grid of category tiles that follows the loading, error or loaded state published by the
 * categories view model. ProductCategoriesView collects that state and cross-fades between a
 * shimmer placeholder grid, an error view, and a search-bar wrapper around a fixed-column grid
 * built from the state's button models. The column count comes from the device type (3 on phones,
 * 4 on tablets and kiosks) and the tile size from the screen orientation. The loading placeholder
 * works both out the same way, so its layout matches the real grid. Each tile collects its own
 * button content to pick its background color and to decide whether its icon is tinted.
 */
package app.search.product

import android.content.res.Configuration
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norvabex.mobile.common.viewmodels.shared.PilotTextImageColorContent
import buttons.ButtonModel
import app.search2.DradaDorCategoriesState
import app.search2.DradaDorCategoriesViewModel
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.search5.ErrorView
import app.search5.SearchBarSuggestionsView as SearchBarSuggestions
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import com.norvabex.android.R
import app.resources5.ColorResource
import app.resources5.VMDColorResource
import app.theme.IconOnLight
import app.theme.Neutrals100
import app.theme.ThemeTokens
import app.theme.TextSize
import app.ui.extensions.standardShadow
import app.ui.extensions.getColor
import ui.components.ShimmerBox
import ui.components.ToolbarPageView
import compose.DeviceType
import compose.nonScaledSp
import compose.layoutType

/**
 * Entry point composable for the product categories view.
 */
@Composable
fun ProductCategoriesView(
    viewModel: DradaDorCategoriesViewModel,
) {
    // Recomposes whenever the view model publishes a new state; the latest value becomes the
    // target of the AnimatedContent below.
    val state by viewModel.state.collectAsState()
    // The when has no else branch, so as an expression it must cover every DeviceType; a new
    // device type has to be handled here and again in ProductCategoriesLoading.
    val columns = when (layoutType()) {
        DeviceType.PHONE -> 3
        DeviceType.TABLET, DeviceType.KIOSK -> 4
    }
    // Tiles are larger in landscape orientation
    val tileHeight = (if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        150
    } else {
        // CategoryTile passes this value to size(), which asks for both width and height, so it
        // requests a square tile: 150 dp in landscape and 114 dp otherwise.
        114
    }).dp
    ToolbarPageView {
        // Keying content on the state's class means a fade runs only when the kind of state
        // changes, such as Loading to Categories; a new Categories value replacing an older one
        // has the same key, so it updates in place without a cross-fade.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            contentAlignment = Alignment.TopCenter,
            label = "categoriesStateTransition",
            contentKey = { it::class },
        ) { categories ->
            when (categories) {
                is DradaDorCategoriesState.Loading -> {
                    // The placeholder works out its own columns and tile height, so this branch
                    // does not depend on the values computed above.
                    ProductCategoriesLoading()
                }

                is DradaDorCategoriesState.Error -> {
                    // The error is shown on the Neutrals100 background rather than the tile
                    // colors.
                    ErrorView(
                        categories.error,
                        bgColor = Color.Neutrals100
                    )
                }

                is DradaDorCategoriesState.Categories -> {
                    // Show categories
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // The grid is passed as the trailing content of the search bar wrapper,
                        // which gets the view model's searchFilters as its own view model.
                        SearchBarSuggestions(
                            viewModel = viewModel.searchFilters,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The grid takes its fixed width from a dimension resource. Its bottom
                            // padding is 16 dp plus the bottom bar height, so the last row can
                            // scroll clear of an area that tall.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(columns),
                                modifier = Modifier.width(dimensionResource(R.dimen.search_home_content_width)),
                                contentPadding = PaddingValues(
                                    top = 16.dp,
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 16.dp + dimensionResource(R.dimen.bottom_bar_height),
                                ),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // Emits one tile per button model, in list order; an empty list
                                // gives an empty grid under the search bar rather than a
                                // placeholder.
                                items(
                                    items = categories.categories,
                                    itemContent = { buttonModel ->
                                        CategoryTile(
                                            button = buttonModel,
                                            tileHeight = tileHeight,
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Placeholder grid content while categories are loading.
 */
@Composable
fun ProductCategoriesLoading() {
    // The same device-type mapping as in ProductCategoriesView, so placeholder rows have as many
    // tiles as the loaded grid.
    val columns = when (layoutType()) {
        DeviceType.PHONE -> 3
        DeviceType.TABLET, DeviceType.KIOSK -> 4
    }
    // The same orientation rule as the loaded grid, so placeholder tiles match the real tile size.
    val tileHeight = (if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        150
    } else {
        114
    }).dp
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 48 dp shimmer bar, padded 16 dp on each side, takes the top slot that the search
            // bar fills once categories load.
            ShimmerBox(Modifier.fillMaxWidth().padding(16.dp).height(48.dp))
            // Here the width is capped with widthIn instead of being fixed, and the grid gets 16
            // dp of horizontal padding. Its tiles are centred horizontally.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .widthIn(min = 0.dp, max = dimensionResource(R.dimen.search_home_content_width)),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            ) {
                // 24 placeholders fill 8 rows on a 3-column phone grid and 6 rows on a 4-column
                // grid.
                items(24) {
                    CategoryTilePlaceHolder(tileHeight)
                }
            }
        }
    }
}

/**
 * Composable that displays a single category tile in the grid.
 */
@Composable
fun CategoryTile(
    button: ButtonModel<PilotTextImageColorContent>,
    tileHeight: Dp,
) {
    // Collected with lifecycle awareness, so the tile follows content changes only while the
    // lifecycle is at least STARTED. The value picks the background color and decides whether the
    // icon is tinted.
    val buttonContent by button.content.collectAsStateWithLifecycle()
    // Shadow and background use the same 4 dp rounded shape, so the shadow follows the tile's
    // rounded corners.
    PilotButton(
        button,
        modifier = Modifier
            .standardShadow(12.dp, RoundedCornerShape(4.dp))
            .size(tileHeight)
            .background(buttonContent.colorResource.getColor(), RoundedCornerShape(4.dp))
    ) { content ->
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Image on top
            content.image?.let { image ->
                Image(
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Fit,
                    painter = rememberIconPainter(image.image),
                    contentDescription = null,
                    // Images are only tinted on white or light tiles
                    colorFilter = ColorFilter.tint(Color.IconOnLight).takeIf {
                        // A tile whose color is neither the default (light grey) colour nor white gets a null
                        // filter, so its image keeps its own colors.
                        buttonContent.colorResource == VMDColorResource.defaultColor || buttonContent.colorResource == ColorResource.WHITE
                    },
                )
            } ?: Box(Modifier.size(48.dp).background(Color.Transparent))
            // A tile without an image gets a transparent 48 dp box in its place, so the labels
            // line up with tiles that have one. The label shrinks from 12 to 10 unscaled sp to fit
            // two lines.
            AutoResizeText(
                content.text,
                FontSizeRange(10.nonScaledSp, 12.nonScaledSp),
                Modifier.padding(top = 6.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = ThemeTokens.typography.textStyle(TextSize.Large, FontWeight.Medium),
            )
        }
    }
}

/**
 * Placeholder tile shown while categories are loading.
 */
@Composable
fun CategoryTilePlaceHolder(
    tileHeight: Dp,
) {
    // Built like CategoryTile, with the same padding and spacing but a plain white background, so
    // the swap to real tiles keeps the layout steady.
    Column(
        modifier = Modifier
            .size(tileHeight)
            .standardShadow(12.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .padding(horizontal = 10.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A circular 48 dp shimmer takes the place of the tile icon, which is also drawn at 48 dp.
        ShimmerBox(Modifier.size(48.dp), shape = CircleShape)
        // An 18 dp full-width bar stands in for the tile label.
        ShimmerBox(Modifier.height(18.dp).fillMaxWidth())
    }
}
