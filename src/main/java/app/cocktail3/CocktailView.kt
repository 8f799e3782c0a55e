/*
 * Renders a cocktail details screen from a view model's state flow, showing content, an error view
 * or a loading view depending on the current state. The content layout depends on the device
 * layout type: phones put the image above the scrolling details, while larger screens put it
 * beside them. A sticky bottom bar holds the suggested-products button. Properties are laid out in
 * a fixed-height two-column lazy grid, tags in a wrapping flow row, and both set collection
 * semantics so accessibility services can report item positions.
 */
package app.cocktail3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cocktail.CocktailDetailsViewModel
import app.cocktail.CocktailContent
import app.cocktail.CocktailContent.Content as CocktailDetailsContent
import app.compose.bridge.PilotButton
import app.compose.bridge.ObserveAppearance as ScopedComponent
import app.compose.bridge.rememberIconPainter
import app.compose.utils.SpacerVertical
import compose.DeviceType
import compose.layoutType
import com.norvabex.android.R
import app.search5.ErrorView
import app.theme.AppTheme
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.accent
import app.theme.divider
import app.theme.Primary
import app.theme.sectionHeaderBackground
import app.theme.sectionHeaderText
import app.theme.TextPrimary
import app.theme.textSecondary
import ui.components.HtmlText
import app.ui.extensions.getColor
import ui.pilot.PilotRemoteImage

/**
 * Entry point for the screen; everything is wrapped in ScopedComponent with the view model, and
 * then in the app theme.
 */
@Composable
fun CocktailView(viewModel: CocktailDetailsViewModel) {
    ScopedComponent(viewModel) {
        // Lifecycle-aware collection stops collecting while the lifecycle is below STARTED, and
        // each new state triggers recomposition.
        val state by viewModel.stateFlow.collectAsStateWithLifecycle()
        AppTheme {
            // Binding to a local val allows smart casts, which the delegated `state` property
            // cannot get.
            when (val currentState = state) {
                is CocktailDetailsContent -> ContentView(currentState)
                is CocktailContent.Error -> ErrorView(currentState.errorViewModel)
                is CocktailContent.Loading -> CocktailLoadingView(currentState)
            }
        }
    }
}

/**
 * Column layout with the details area on top and the button bar below it.
 */
@Composable
private fun ContentView(content: CocktailDetailsContent) {
    Column {
        if (layoutType() == DeviceType.PHONE) {
            // The weight makes the scrolling area take all remaining height, which keeps
            // StickyBottomSection pinned at the bottom instead of scrolling away.
            ScrollableContent(content, Modifier.weight(1f))
        } else {
            // Larger screens show the image beside the scrollable details
            Row(modifier = Modifier.weight(1f)) {
                // Half the row width, with a fixed height of 342dp; on phones ScrollableContent
                // draws the image itself.
                PilotRemoteImage(
                    content.image,
                    Modifier
                        .weight(0.5f)
                        .padding(24.dp)
                        .height(342.dp)
                )
                ScrollableContent(content, Modifier.weight(0.5f))
            }
        }
        // Placed outside the weighted area, so the button stays visible whatever the scroll
        // position.
        StickyBottomSection(content)
    }
}

/**
 * The outer column scrolls and fills the weighted height, so any space below shorter content shows
 * the divider colour behind the white inner column.
 */
@Composable
private fun ScrollableContent(content: CocktailDetailsContent, modifier: Modifier) {
    Column(
        modifier = modifier
            .background(Color.divider)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // Only phones draw the image here, because larger screens already show it in the row
            // in ContentView.
            if (layoutType() == DeviceType.PHONE) {
                PilotRemoteImage(
                    content.image,
                    Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .height(206.dp)
                )
            }
            SpacerVertical(16.dp)
            // Heading semantics let screen readers jump directly to the cocktail name.
            Text(
                text = content.name,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .semantics { heading() },
                color = Color.TextPrimary,
                style = AppTheme.typography.heading(TextSize.Large, FontWeight.Bold)
            )
            // Each optional text adds its own spacer only when present, so a null value leaves no
            // gap.
            content.exclusivity?.let {
                SpacerVertical(8.dp)
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.textSecondary,
                    style = AppTheme.typography.body(TextSize.Large, FontWeight.Normal)
                )
            }
            content.hangText?.let {
                SpacerVertical(8.dp)
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.textSecondary,
                    style = AppTheme.typography.body(TextSize.Large, FontWeight.Normal)
                )
            }
            SpacerVertical(24.dp)
            // A null tag list skips both the section and its trailing spacer; an empty list still
            // renders an empty flow row plus the spacer.
            content.tags?.let {
                TagsSection(it)
                SpacerVertical(16.dp)
            }
            // Always rendered, even for an empty list, which gives an empty grid 76dp tall.
            PropertiesSection(content.properties)
            // Preparation is rendered before ingredients, and each is skipped when null.
            content.preparation?.let { HtmlSection(it) }
            content.ingredients?.let { HtmlSection(it) }
        }
    }
}

/**
 * Button bar with a divider on top; the button is left-aligned by CenterStart, so at half width it
 * sits on the left.
 */
@Composable
private fun StickyBottomSection(content: CocktailDetailsContent) {
    Column {
        HorizontalDivider(color = Color.divider)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(16.dp)
        ) {
            // Full width on phones, half width on larger screens
            val widthFraction = if (layoutType() == DeviceType.PHONE) 1.0f else 0.5f
            // The no-argument collectAsState needs a StateFlow, so isEnabled always has a current
            // value, and a change recomposes the overlay below.
            val isEnabled by content.suggestedProductsButton.isEnabled.collectAsState()
            // The primary colour is drawn here and clipped to rounded corners, so the button
            // itself only draws an overlay on top.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth(widthFraction)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Primary)
            ) {
                // When disabled, a 50% white layer over the primary background washes it out; when
                // enabled the layer is transparent and the primary colour shows unchanged.
                PilotButton(
                    content.suggestedProductsButton,
                    Modifier
                        .fillMaxWidth()
                        .background(if (isEnabled) Color.Transparent else Color.White.copy(alpha = 0.5f))
                ) { CocktailViewSingletons.pilotButtonLambda(this, it) }
            }
        }
    }
}

/**
 * Draws a titled block of HTML text with dividers above and below it, and an optional subtitle
 * between the title and the body.
 */
@Composable
private fun HtmlSection(section: CocktailDetailsContent.HtmlSection) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The title gets header colours and heading semantics, so screen readers can navigate
        // between sections.
        Text(
            text = section.title,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.sectionHeaderBackground)
                .padding(16.dp)
                .semantics { heading() },
            color = Color.sectionHeaderText,
            style = AppTheme.typography.body(TextSize.Large, FontWeight.Medium)
        )
        HorizontalDivider(color = Color.divider)
        section.subtitle?.let {
            SpacerVertical(16.dp)
            Text(
                text = it,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color.sectionHeaderText,
                style = AppTheme.typography.body(TextSize.Large, FontWeight.Medium)
            )
        }
        // Body text is rendered from HTML using the R.style.HtmlText text appearance resource.
        HtmlText(section.htmlText, Modifier.padding(16.dp), textStyle = R.style.HtmlText)
        HorizontalDivider(color = Color.divider)
    }
}

/**
 * The grid's height is fixed because a lazy grid cannot be measured with the unbounded height it
 * would get inside the parent's verticalScroll.
 */
@Composable
private fun PropertiesSection(list: List<CocktailDetailsContent.PropertyContent>) {
    // More than two items means a second row: for example, 3 items give 154dp, while 1 or 2 items
    // give 76dp.
    val height = if (list.size > 2) 154.dp else 76.dp
    HorizontalDivider(color = Color.divider)
    // The row count rounds up for odd sizes: 5 items give 5/2 + 1 = 3 rows, and 4 items give
    // exactly 2.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .semantics {
                // Two columns, so an odd count needs one extra row
                collectionInfo = CollectionInfo(list.size / 2 + if (list.size % 2 == 0) 0 else 1, 2)
            }
    ) {
        // A vertical divider is drawn right of left-column items that have a neighbour: with 3
        // items, index 0 gets one but index 2, being last, does not. Only the first row (i < 2)
        // gets a bottom divider.
        itemsIndexed(list) { i, item ->
            PropertyView(
                property = item,
                showVerticalDivider = i % 2 == 0 && i != list.size - 1,
                showHorizontalDivider = i < 2,
                index = i
            )
        }
    }
    // The closing divider appears only when a second row exists, matching the taller grid height.
    if (list.size > 2) {
        HorizontalDivider(color = Color.divider)
    }
}

/**
 * Shows one property cell with a label, a value and an optional segmented rating bar; dividers are
 * overlaid on the cell edges rather than placed between cells.
 */
@Composable
private fun PropertyView(
    property: CocktailDetailsContent.PropertyContent,
    showVerticalDivider: Boolean,
    showHorizontalDivider: Boolean,
    index: Int
) {
    // Row and column come from the flat index, matching the two-column grid: index 3 gives row 1,
    // column 1.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { collectionItemInfo = CollectionItemInfo(index / 2, 1, index % 2, 1) }
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = property.label,
                color = Color.TextPrimary,
                style = AppTheme.typography.body(TextSize.Large, FontWeight.Medium)
            )
            SpacerVertical(8.dp)
            Text(
                text = property.value,
                color = Color.TextPrimary,
                style = AppTheme.typography.body(TextSize.Large, FontWeight.Normal)
            )
            property.rating?.let { rating ->
                SpacerVertical(8.dp)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(4.dp))
                        .semantics {
                            // Reports the rating as progress over 0 to total, with total - 1
                            // steps; for example, 3 of 5 reports value 3 in range 0..5 with 4
                            // steps.
                            progressBarRangeInfo = ProgressBarRangeInfo(
                                rating.value.toFloat(),
                                0f..rating.total.toFloat(),
                                rating.total - 1
                            )
                        },
                    horizontalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    // One segment per rating step, filled up to the current value
                    for (i in 1..rating.total) {
                        // Equal weights give equal-width segments; with value 3 and total 5,
                        // segments 1 to 3 use the accent colour and segments 4 and 5 use the
                        // divider colour.
                        Box(
                            modifier = Modifier
                                .height(5.dp)
                                .weight(1f)
                                .background(if (i <= rating.value) Color.accent else Color.divider)
                        )
                    }
                }
            }
        }
        // Aligned inside the Box, so the dividers overlay the cell edges without changing the
        // cell's size.
        if (showHorizontalDivider) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = Color.divider
            )
        }
        if (showVerticalDivider) {
            // The fixed 76dp height matches a single grid row.
            VerticalDivider(
                modifier = Modifier
                    .height(76.dp)
                    .align(Alignment.CenterEnd),
                color = Color.divider
            )
        }
    }
}

/**
 * Draws a rounded 26dp-high chip with an optional coloured icon strip and a coloured label box,
 * with colours taken from the tag content.
 */
@Composable
private fun TagView(tag: CocktailDetailsContent.TagContent, index: Int) {
    // Reports the tag's position as its row index, pairing with TagsSection's collection info of
    // one row per tag.
    Row(
        modifier = Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(4.dp))
            .semantics { collectionItemInfo = CollectionItemInfo(index, 1, -1, 1) }
    ) {
        // The icon strip is added only when the tag has an icon; the icon is tinted white and uses
        // the tag label as its content description.
        tag.icon?.let { icon ->
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(18.dp)
                    .background(tag.iconBackgroundColor.getColor())
            ) {
                Image(
                    painter = rememberIconPainter(icon),
                    contentDescription = tag.label,
                    modifier = Modifier
                        .height(20.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
        Box(
            modifier = Modifier
                .background(tag.backgroundColor.getColor())
                .fillMaxHeight()
                .padding(horizontal = 8.dp)
        ) {
            // A single line keeps the label inside the fixed 26dp chip height.
            Text(
                text = tag.label,
                modifier = Modifier.align(Alignment.Center),
                color = tag.textColor.getColor(),
                maxLines = 1,
                style = AppTheme.typography.body(TextSize.Large, FontWeight.Medium)
            )
        }
    }
}

/**
 * Wraps tags onto new lines with 8dp gaps on both axes and declares a one-column collection with
 * one row per tag.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TagsSection(list: List<CocktailDetailsContent.TagContent>) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .semantics { collectionInfo = CollectionInfo(list.size, 1) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The index is passed so each tag can report its own collection position.
        list.forEachIndexed { index, tag ->
            TagView(tag = tag, index = index)
        }
    }
}
