/*
 * Renders a search sub-category screen from a view model's state flow, showing a spinner while
 * loading, an error view on failure, or a scrolling list of content. renderScreen collects uiState
 * and picks the branch; the content branch builds a LazyColumn whose first row is a header made
 * from the availability tag (optional icon above auto-sized text), followed by one row per content
 * item. Button items become bordered tiles, heading items become bold rich text, and section items
 * become a column of titled two-column grids of tag buttons. Every row is capped at the
 * content_max_width dimension, and the list's bottom padding adds the bottom bar height so the
 * last row can scroll clear of a bar of that size.
 */
package search.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import buttons.ButtonModel
import app.ui.components.StyledText
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import app.compose.utils.AutoResizeText
import app.compose.utils.FontSizeRange
import app.compose.utils.SpacerVertical
import app.search5.ErrorView
import com.norvabex.android.R
import tags.AvailabilityTag
import app.theme.Neutrals400
import app.theme.Neutrals900
import app.theme.TextSize
import app.theme.ThemeTokens
import app.ui.extensions.getColor
import richtext.RichText
import search.SearchSectionsState
import search.SearchSectionsState.Content.ContentItem
import search.SearchSectionsScreenViewModel
import search.navigation.SearchCategoryNavigator
import ui.components.ToolbarPageView

@Composable
fun renderScreen(viewModel: SearchSectionsScreenViewModel<SearchCategoryNavigator>) {
    // Until the flow emits its first value, the screen shows the Loading branch.
    val uiState by viewModel.uiState.collectAsState(initial = SearchSectionsState.Loading)
    ToolbarPageView {
        // Copying the delegated property into a local val lets the when branches smart-cast it,
        // which Kotlin does not allow on a `by` delegated property.
        when (val state = uiState) {
            is SearchSectionsState.Content -> renderScreenContent(
                viewModel.prisaRioProvider,
                viewModel.searchFilters?.getColor(),
                state,
            )
            is SearchSectionsState.Error -> ErrorView(state.error)
            // Loading is matched by equality rather than `is`, so it must stay a single object,
            // not a class with instances.
            SearchSectionsState.Loading -> CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        }
    }
}

@Composable
private fun renderScreenContent(
    prisaRioProvider: AvailabilityTag,
    themeColor: Color?,
    state: SearchSectionsState.Content,
) {
    // The LazyColumn content lambda is not composable, so the dimension resource has to be read
    // here and passed down as a plain Dp.
    val contentMaxWidth = dimensionResource(id = R.dimen.content_max_width)
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Neutrals400),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 16.dp + dimensionResource(id = R.dimen.bottom_bar_height),
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            populateLazyColumn(state, contentMaxWidth, prisaRioProvider, themeColor)
        },
    )
}

/**
 * The header is always the first row, even when state.items is empty; each item then maps to
 * exactly one row through the three-branch when.
 */
private fun LazyListScope.populateLazyColumn(
    state: SearchSectionsState.Content,
    contentMaxWidth: Dp,
    prisaRioProvider: AvailabilityTag,
    themeColor: Color?,
) {
    item {
        SearchSubCategoriesHeader(
            modifier = Modifier.widthIn(max = contentMaxWidth),
            backgroundColor = themeColor,
        ) {
            // When the tag has no icon, the header shows only the text, still vertically centred
            // by the header column.
            prisaRioProvider.icon?.let { icon ->
                Image(
                    painter = rememberIconPainter(icon.image),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 12.dp),
                    contentScale = ContentScale.Fit,
                )
            }
            // The text is limited to two lines inside the 114dp header, with its font size bounded
            // between 8 and 15 sp.
            AutoResizeText(
                text = prisaRioProvider.text,
                fontSizeRange = FontSizeRange(8.sp, 15.sp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = ThemeTokens.typography.displayStyle(TextSize.Large, FontWeight.Normal),
            )
        }
    }
    // Returning null gives every row the same content type, so the list treats tiles, headings and
    // sections as interchangeable when reusing compositions.
    items(state.items, contentType = { null }) { item ->
        when (item) {
            is ContentItem.ButtonItem -> subCategoryTile(
                modifier = Modifier.widthIn(max = contentMaxWidth),
                content = item.content
            )

            is ContentItem.HeadingItem -> Box(modifier = Modifier.widthIn(max = contentMaxWidth)) {
                // The 16dp top padding adds to the list's 8dp item spacing, giving a heading 24dp
                // of space above it and 16dp below it before the next row.
                RichText(
                    content = item.content,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart)
                        .padding(top = 16.dp, bottom = 8.dp),
                    color = Color.Neutrals900,
                    style = ThemeTokens.typography.textStyle(TextSize.Medium, FontWeight.Bold),
                )
            }

            is ContentItem.PrisaRioSection -> prisaRioSection(item)
        }
    }
}


/**
 * The height is fixed at 114dp, so content taller than that is not given extra room. A null
 * background falls back to white. Because the shadow comes before the background with a nonzero
 * elevation, its default clipping also clips the background and content to the 4dp rounded shape.
 */
@Composable
private fun SearchSubCategoriesHeader(
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    content: @Composable () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(114.dp)
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(4.dp),
                ambientColor = Color(0x1F000000),
                spotColor = Color(0x1F000000),
            )
            .background(backgroundColor ?: Color.White, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

/**
 * The caller's modifier comes first, so its width cap applies outside the styling. Background and
 * border are drawn before the clip, and the clip then confines the button's own drawing to the
 * same 4dp rounded shape.
 */
@Composable
private fun subCategoryTile(
    modifier: Modifier = Modifier,
    content: ButtonModel<StyledText>,
) {
    PilotButton(
        content,
        modifier
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, Color(0xFFD6D6E3), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
    ) { text ->
        RichText(
            content = text,
            color = Color.Neutrals900,
        )
    }
}

/**
 * This function is composable, unlike the list builder, so it can read the width dimension
 * directly.
 */
@Composable
private fun prisaRioSection(contentItem: ContentItem.PrisaRioSection) {
    val contentMaxWidth = dimensionResource(id = R.dimen.content_max_width)
    Column(
        modifier = Modifier.widthIn(max = contentMaxWidth)
    ) {
        // This spacer plus the list's 8dp item spacing separates the section title from the
        // previous row.
        SpacerVertical(16.dp)
        Text(
            text = contentItem.title,
            color = Color.Neutrals900,
            style = ThemeTokens.typography.textStyle(TextSize.Medium, FontWeight.Bold),
        )
        // Each subsection produces an optional small subtitle, an 8dp gap and then its own grid,
        // in that order.
        contentItem.sections.forEach { item ->
            item.title?.let { subTitle ->
                SpacerVertical(16.dp)
                Text(
                    text = subTitle,
                    color = Color.Neutrals900,
                    style = ThemeTokens.typography.textStyle(TextSize.Small, FontWeight.Normal),
                )
            }
            SpacerVertical(8.dp)
            // The height cap grows with the tag count using integer division. For example, 30 tags
            // give 100dp times 15, so 1500dp, while 5 tags give 100dp times 2, so 200dp, which the
            // 1000dp floor raises to 1000dp. heightIn only sets a maximum, so a short grid still
            // measures to its own content.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                // a lazy grid nested in the scrolling list needs a bounded height
                modifier = Modifier.heightIn(
                    max = max(1000.dp, 100.dp * (item.prisaRio.size / 2))
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The grid builder receives the whole subsection but reads only its prisaRio list.
                populateTasteGrid(evriRelSubSection = item)
            }
        }
    }
}

/**
 * A null content type makes every grid cell the same type for reuse, matching the outer list.
 */
private fun LazyGridScope.populateTasteGrid(
    evriRelSubSection: ContentItem.PrisaRioSection.EvriRelSubSection,
) {
    items(evriRelSubSection.prisaRio, contentType = { null }) { evriRel ->
        evriRelView(evriRel)
    }
}

/**
 * Only the tag's text is drawn, so any icon on the tag is not shown. The fixed 44dp height and the
 * white, grey-bordered 4dp shape match subCategoryTile, so tags and tiles look alike.
 */
@Composable
private fun evriRelView(evriRel: ButtonModel<AvailabilityTag>) {
    PilotButton(
        evriRel,
        Modifier
            .height(44.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .border(1.dp, Color(0xFFD6D6E3), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp)),
    ) { tag ->
        Text(
            text = tag.text,
            color = Color.Neutrals900,
        )
    }
}
