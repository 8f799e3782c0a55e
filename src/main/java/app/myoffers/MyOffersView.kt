/*
 * Renders a shop screen that reads the view model's content and overlay flows and shows one of
 * three views: the loaded content, the view from renderMyOffersNotInspireConnected, or an empty
 * state. The loaded content is one scrolling column with an optional incomplete-data warning, an
 * optional new-arrival section and an optional promotions section. In the new-arrival section, a
 * row of tab pills sits above a horizontal product pager. The pager and the view model keep the
 * selected item in step in both directions: page changes call selectItem, ids from titleFlow
 * scroll the pager, and a flag stops the echo. Promotions form a two-column grid on non-phone
 * layouts and a plain column on phones.
 */
package app.myoffers

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.bridge.PilotButton
import app.compose.bridge.rememberIconPainter
import com.norvabex.android.R
import app.theme.ThemeTokens as AppTheme
import app.theme.TextSize
import app.theme.divider
import app.theme.highlight
import app.theme.inStoreTab
import app.theme.onlineTab
import app.theme.pageBackground
import app.theme.Regular
import app.theme.surface
import app.theme.TextPrimary
import app.theme.titleText
import app.theme.tooltipOverlay
import app.theme.warningAccent
import app.theme.warningAction
import app.theme.warningBackground
import app.myoffers3.NewArrivalSectionViewModelBase as NewArrivalSectionViewModel
import app.myoffers3.PromotionItem as Promotion
import app.myoffers3.PromotionItem.CategoryPromotion
import app.myoffers3.PromotionItem.ProductPromotion
import app.myoffers3.PromotionListViewModel
import app.myoffers3.SectionItem
import app.myoffers3.SectionItem.Product as ProductItem
import app.myoffers3.SectionItem.SeeAllNewArrival
import app.myoffers3.ShopContent
import app.myoffers3.ShopViewModel
import app.ui.components.EmptyStateView
import ui.components.PilotLoadingButton
import ui.components.ToolbarPageView
import compose.DeviceType
import compose.layoutType
import app.ui.device.scaleOnPress
import ui.pilot.PilotRemoteImage as RemoteImage
import buttons.ButtonModel
import app.ui.modifiers.shimmer
import app.compose.utils.SpacerVertical as VerticalSpacer
import yq.ItemTileView
import com.norvabex.mobile.common.viewmodels.shared.DialogViewModelBase
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import kotlinx.coroutines.flow.collectLatest

/**
 * Public entry for the screen: ToolbarPageView draws the page background, and the view model's
 * current content state chooses what fills the page.
 */
@Composable
fun MyOffersView(viewModel: ShopViewModel) {
    ToolbarPageView(Color.pageBackground) {
        // Each new value from either flow recomposes this block. The overlay value goes only to
        // the content branch, so no tooltip is drawn over the empty or not-connected views.
        val content by viewModel.contentState.collectAsState()
        val tooltip by viewModel.overlayState.collectAsState()

        Box(modifier = Modifier.fillMaxSize()) {
            // Binding the state to a local val lets each branch smart-cast it; the delegated
            // content property itself cannot be smart-cast.
            when (val contentState = content) {
                is ShopContent.Content -> {
                    ContentView(
                        content = contentState,
                        tooltip = tooltip
                    )
                }
                is ShopContent.NotInspireConnected -> {
                    renderMyOffersNotInspireConnected(contentState)
                }
                is ShopContent.Empty -> {
                    // The empty view fills the page except a 72.dp band at the bottom, and is
                    // given a fixed 240 by 240 image with 24.dp spacing.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = 72.dp)
                    ) {
                        EmptyStateView(
                            content = contentState.emptyViewModel,
                            imageWidth = 240.dp,
                            imageHeight = 240.dp,
                            spacing = 24.dp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the loaded screen as one scrolling column in a fixed order, warning first. Each section
 * is drawn only when its view model is non-null.
 */
@Composable
private fun ContentView(
    content: ShopContent.Content,
    tooltip: DialogViewModelBase?
) {
    // verticalScroll comes before padding, so the padding scrolls with the content. The bottom
    // padding adds the bottom bar height to 24.dp so the last section can scroll clear of the bar.
    // animateContentSize animates the height when a section appears or goes away.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 24.dp, bottom = 24.dp + dimensionResource(id = R.dimen.bottom_bar_height))
            .animateContentSize()
    ) {
        // Each spacer sits inside its let, so an absent section leaves no gap; the last section
        // has no trailing spacer because the column's bottom padding follows it.
        content.incompleteDataWarningContent?.let { warning ->
            IncompleteDataWarningContentView(content = warning)
            VerticalSpacer(16.dp)
        }

        content.newArrivalSectionViewModel?.let { newArrivalSection ->
            NewArrivalSectionView(
                section = newArrivalSection,
                tooltip = tooltip
            )
            VerticalSpacer(18.dp)
        }

        content.exclusivelyForMeSectionViewModel?.let { exclusivelyForMeSection ->
            ExclusivelyForMeSectionView(section = exclusivelyForMeSection)
        }
    }
}

/**
 * Full-width highlight band with centred text, shown above a promotion that has a validity range.
 * Callers pass the promotion's isLoading flag as visible, and it goes straight to shimmer.
 */
@Composable
private fun DateValidityHeaderView(
    text: String,
    visible: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.highlight)
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(8.dp)
                .shimmer(visible),
            color = Color.surface,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.heading(TextSize.Medium, FontWeight.Medium)
        )
    }
}

/**
 * Stacks the heading, the tab row and the product pager, collecting header and sectionItems so
 * that a new header or item list recomposes the section.
 */
@Composable
private fun NewArrivalSectionView(
    section: NewArrivalSectionViewModel,
    tooltip: DialogViewModelBase?
) {
    val header by section.header.collectAsState()
    val sectionItems by section.sectionItems.collectAsState()

    Column(modifier = Modifier.fillMaxWidth()) {

        // The heading text is the section's selectedItemId, or an empty string when that is null.
        Text(
            text = section.selectedItemId.orEmpty(),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.titleText,
            style = AppTheme.typography.heading(TextSize.XLarge, FontWeight.Bold)
        )
        VerticalSpacer(16.dp)

        NewArrivalTabsView(
            header = header,
            tooltip = tooltip
        )
        VerticalSpacer(16.dp)

        NewArrivalProductsView(products = sectionItems, section = section)
    }
}

/**
 * Draws one pill per tab. A tab counts as selected when the Tab in its own content equals the
 * header's currentSelectedTab, so both flows are collected and a change in either recolours the
 * pills.
 */
@Composable
private fun NewArrivalTabsView(
    header: NewArrivalSectionViewModel.Header,
    tooltip: DialogViewModelBase?
) {
    val selectedTab by header.currentSelectedTab.collectAsState()

    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        header.tabs.forEach { tab ->
            val tabContent by tab.content.collectAsState()
            val selected = tabContent.tab == selectedTab

            // Only the IN_STORE tab gets the balloon, and only while an overlay is present; once
            // overlayState turns null the same tab falls back to the plain view. Dismissal calls
            // onDismissed when it is set and does nothing otherwise.
            if (tabContent.tab == NewArrivalSectionViewModel.Tab.IN_STORE && tooltip != null) {
                NewArrivalInStoreTabWithTooltip(
                    tab = tab,
                    selected = selected,
                    tooltip = tooltip,
                    onDismiss = { tooltip.onDismissed?.invoke() }
                )
            } else {
                NewArrivalTabView(
                    tab = tab,
                    selected = selected
                )
            }
        }
    }
}

/**
 * Wraps the in-store tab in a balloon anchored to it, scrolls the tab into view and then shows the
 * balloon below it; the opt-in covers the bringIntoViewRequester API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun NewArrivalInStoreTabWithTooltip(
    tab: ButtonModel<NewArrivalSectionViewModel.TabContent>,
    selected: Boolean,
    tooltip: DialogViewModelBase,
    onDismiss: () -> Unit
) {
    // Remembered so that the same requester stays attached to the balloon's modifier across
    // recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The balloon builder takes colours as ARGB ints and radii in pixels, so the colour is
    // converted and the 24.dp radius goes through the current density. 24.dp matches the tab's own
    // corner shape, so the overlay cut-out follows the pill.
    val overlayColor = Color.tooltipOverlay.toArgb()
    val overlayRadius = with(LocalDensity.current) { 24.dp.toPx() }

    // The balloon wraps its content width and puts the arrow at the middle of the anchor (0.5f).
    // Taps on the dimmed overlay are forwarded to onDismiss.
    val builder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setArrowSize(10)
        setArrowPosition(0.5f)
        setCornerRadius(8f)
        setMarginRight(16)
        setMarginLeft(16)
        setBackgroundColor(Color.White)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
        setIsVisibleOverlay(true)
        setOverlayColor(overlayColor)
        setOverlayShape(BalloonOverlayRoundRect(overlayRadius, overlayRadius))
        setOnBalloonOverlayClickListener(onDismiss)
    }

    // The trailing lambda draws the anchor, which is the ordinary tab view; the balloon body holds
    // a title capped at two lines and a description below it.
    Balloon(
        modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
        builder = builder,
        balloonContent = {
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(16.dp)
            ) {
                Text(
                    text = tooltip.title,
                    color = AppTheme.colors.tooltipTitle,
                    maxLines = 2,
                    style = AppTheme.typography.body(TextSize.Medium, FontWeight.Medium)
                )
                Text(
                    text = tooltip.description,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    style = AppTheme.typography.heading(TextSize.XLarge, FontWeight.Regular)
                )
            }
        }
    ) { balloonWindow ->
        NewArrivalTabView(
            tab = tab,
            selected = selected
        )

        // Shows the tooltip once the tab has been brought into view.
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once each time this tooltip variant enters
            // composition, not on recomposition. bringIntoView suspends until the scroll ends, so
            // showAlignBottom places the balloon against the tab's on-screen position.
            bringIntoViewRequester.bringIntoView()
            balloonWindow.showAlignBottom()
        }
    }
}

/**
 * Picks pill colours by selection and tab kind. A selected ONLINE tab gets onlineTab with surface
 * text, and a selected IN_STORE tab gets inStoreTab with TextPrimary text. Any unselected tab gets
 * surface with a divider border and TextPrimary text.
 */
@Composable
private fun NewArrivalTabView(
    tab: ButtonModel<NewArrivalSectionViewModel.TabContent>,
    selected: Boolean
) {
    val tabContent by tab.content.collectAsState()

    val backgroundColor = if (selected) {
        // This when has no else branch, so a new Tab value won't compile until it gets a colour
        // here and in the text colour below.
        when (tabContent.tab) {
            NewArrivalSectionViewModel.Tab.ONLINE -> Color.onlineTab
            NewArrivalSectionViewModel.Tab.IN_STORE -> Color.inStoreTab
        }
    } else {
        Color.surface
    }
    val borderColor = if (selected) {
        Color.Transparent
    } else {
        Color.divider
    }
    val textColor = if (selected) {
        when (tabContent.tab) {
            NewArrivalSectionViewModel.Tab.ONLINE -> Color.surface
            NewArrivalSectionViewModel.Tab.IN_STORE -> Color.TextPrimary
        }
    } else {
        Color.TextPrimary
    }

    // Clip comes before background, so the fill is cut to the 24.dp pill, and the border is drawn
    // on the same shape.
    PilotButton(
        tab,
        Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(24.dp))
    ) { content ->
        Text(
            text = content.title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = textColor,
            style = AppTheme.typography.body(TextSize.Small, FontWeight.Medium)
        )
    }
}

/**
 * Shows the new-arrival items in a horizontal pager and keeps the current page and the view
 * model's selected item in step in both directions.
 */
@Composable
private fun NewArrivalProductsView(
    products: List<SectionItem>,
    section: NewArrivalSectionViewModel
) {
    val pagerState = rememberPagerState(pageCount = { products.size })
    // True while the pager is scrolled on behalf of the view model, so that no selection is sent back.
    var recentlySelected by remember { mutableStateOf(false) }
    // The titleFlow collector below lives as long as section stays the same, so it reads the list
    // through this updated state to see the latest items without restarting.
    val currentProducts by rememberUpdatedState(products)
    val minCardHeight = 246.dp
    // Phones show one page filling the width between the content paddings; other layouts use fixed
    // 350.dp pages, so several cards fit side by side.
    val pageSize = if (layoutType() != DeviceType.PHONE) PageSize.Fixed(350.dp) else PageSize.Fill

    // update current selected product
    LaunchedEffect(pagerState.currentPage, recentlySelected) {
        // The bounds check skips the call when the list is empty, where currentPage is 0 and size
        // is 0. The flag stops echoes. Say titleFlow sends the id at index 3 while the pager is on
        // page 0: pages 1 and 2 pass during the animation with no calls. When the flag drops back,
        // the effect reruns once and selects products[3].id, the id just received.
        if (!recentlySelected && pagerState.currentPage >= 0 && pagerState.currentPage < products.size) {
            section.selectItem(products[pagerState.currentPage].id)
        }
    }

    LaunchedEffect(section) {
        // collectLatest cancels an unfinished scroll when a newer id arrives, and the new block
        // sets the flag again before it scrolls. An id not in the list gives index -1 and is
        // ignored.
        section.titleFlow.collectLatest { itemId ->
            val index = currentProducts.indexOfFirst { it.id == itemId }
            if (index >= 0) {
                recentlySelected = true
                pagerState.animateScrollToPage(index)
                recentlySelected = false
            }
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 16.dp, end = 24.dp),
        pageSize = pageSize,
        pageSpacing = 8.dp,
        verticalAlignment = Alignment.Top
    ) { page ->
        when (val item = products[page]) {
            is ProductItem -> {
                ItemTileView(
                    item.product,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = minCardHeight)
                        .border(1.dp, Color.divider, RoundedCornerShape(8.dp))
                )
            }
            is SeeAllNewArrival -> {
                SeeAllNewArrivalView(
                    item,
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = minCardHeight)
                        .border(1.dp, Color.divider, RoundedCornerShape(8.dp))
                        .scaleOnPress(onClick = { item.discoverButton.action() })
                )
            }
        }
    }
}

/**
 * Product card with an optional validity header, the item tile and a bottom divider. With
 * fillHeight the tile gets weight(1f) and takes the height left over in the card, so the divider
 * stays at the bottom.
 */
@Composable
private fun ProductPromotionView(
    promotion: ProductPromotion,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.surface)
    ) {

        promotion.validityDateRange?.let { validityText ->
            DateValidityHeaderView(
                text = validityText,
                visible = promotion.isLoading
            )
        }

        // Product tile
        ItemTileView(
            promotion.itemTileContent,
            if (fillHeight) Modifier.weight(1f) else Modifier
        )

        HorizontalDivider(color = Color.divider)
    }
}

/**
 * Category card; pressing anywhere on it runs tapAction. Below an optional validity header, a row
 * holds an optional 150.dp cropped image and a text column. The column has an optional birthday
 * indicator, the description and an optional conditions button, and all of them shimmer with
 * isLoading.
 */
@Composable
private fun CategoryPromotionView(
    promotion: CategoryPromotion,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.surface)
            .scaleOnPress(onClick = { promotion.tapAction() })
    ) {

        promotion.validityDateRange?.let { validityText ->
            DateValidityHeaderView(text = validityText, visible = promotion.isLoading)
        }

        // With fillHeight the row takes weight(1f) and absorbs the card's spare height; weight can
        // be used here only because this runs in the Column's scope.
        val rowModifier = if (fillHeight) {
            Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        } else {
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        }

        Row(
            modifier = rowModifier,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            promotion.image?.let { image ->
                RemoteImage(
                    image,
                    Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .width(150.dp)
                        .shimmer(promotion.isLoading),
                    contentScale = ContentScale.Crop
                )
            }

            Column {
                promotion.birthdayIndicator?.let { category ->
                    Row(
                        modifier = Modifier.shimmer(promotion.isLoading),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        category.icon?.let { icon ->
                            Image(
                                painter = rememberIconPainter(icon.image),
                                contentDescription = icon.contentDescription,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        Text(
                            text = category.text,
                            color = Color.TextPrimary,
                            style = AppTheme.typography.heading(TextSize.Large, FontWeight.Medium)
                        )
                    }
                    VerticalSpacer(16.dp)
                }

                Text(
                    text = promotion.description,
                    modifier = Modifier.shimmer(promotion.isLoading),
                    color = Color.TextPrimary,
                    style = AppTheme.typography.body(TextSize.Small, FontWeight.Regular)
                )

                // Conditions button
                promotion.conditionsButton?.let { button ->
                    VerticalSpacer(8.dp)
                    ConditionsButtonView(
                        conditionsButton = button,
                        showLoading = promotion.isLoading
                    )
                }
            }
        }

        HorizontalDivider(color = Color.divider)
    }
}

/**
 * Draws the button's String content as underlined text and passes showLoading to shimmer.
 */
@Composable
fun ConditionsButtonView(
    conditionsButton: ButtonModel<String>,
    showLoading: Boolean
) {
    PilotButton(conditionsButton) { content ->
        Text(
            text = content,
            modifier = Modifier
                .shimmer(showLoading)
                .padding(vertical = 8.dp),
            color = Color.TextPrimary,
            textDecoration = TextDecoration.Underline,
            style = AppTheme.typography.heading(TextSize.Medium, FontWeight.Medium)
        )
    }
}

/**
 * Draws the promotions section's title and a divider, then the promotions as a two-column grid on
 * non-phone layouts or as a single column on phones.
 */
@Composable
private fun ExclusivelyForMeSectionView(
    section: PromotionListViewModel
) {
    val promotions by section.promotions.collectAsState()
    val isTablet = layoutType() != DeviceType.PHONE

    Column(modifier = Modifier.fillMaxWidth()) {

        Text(
            text = section.title,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.surface)
                .padding(16.dp),
            color = Color.titleText,
            style = AppTheme.typography.heading(TextSize.XLarge, FontWeight.Bold)
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = Color.divider
        )

        // A lazy grid inside a vertically scrolling column needs a finite maximum height, or it
        // fails at measure time. (size + 1) / 2 rounds the row count up: 5 promotions give 3 rows
        // and a cap of 1800.dp, and an empty list gives 0.dp. User scrolling is off, so the outer
        // column does all the scrolling.
        if (isTablet) {
            // The grid sits inside a scrolling column, so its height is bounded by its row count.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.heightIn(max = 600.dp * ((promotions.size + 1) / 2)),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                userScrollEnabled = false
            ) {
                // No item key is given, so grid items are tracked by position.
                items(promotions) { item ->
                    PromotionGridItem(item)
                }
            }
        } else {
            // On phones every promotion is composed at once in a plain column, with fillHeight
            // left false, so each card takes its natural height.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                promotions.forEach { item ->
                    when (item) {
                        is CategoryPromotion -> {
                            CategoryPromotionView(item)
                        }
                        is ProductPromotion -> {
                            ProductPromotionView(item)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Grid cells ask each card to fill the height it is given, and fillHeight hands any spare space to
 * the card's weighted part.
 */
@Composable
private fun PromotionGridItem(item: Promotion) {
    when (item) {
        is CategoryPromotion -> {
            CategoryPromotionView(item, Modifier.fillMaxHeight(), fillHeight = true)
        }
        is ProductPromotion -> {
            ProductPromotionView(item, Modifier.fillMaxHeight(), fillHeight = true)
        }
    }
}

/**
 * Warning banner with a tinted icon, a message and a retry button; on non-phone layouts it wraps
 * its content width instead of spanning the screen.
 */
@Composable
private fun IncompleteDataWarningContentView(
    content: ShopContent.Content.IncompleteDataWarningContent
) {
    val isTablet = layoutType() != DeviceType.PHONE

    // The first padding acts as an outer margin. Clip, background and border then share the 8.dp
    // shape, and the last padding spaces the content inside the border.
    Row(
        modifier = Modifier
            .then(if (isTablet) Modifier.wrapContentWidth() else Modifier.fillMaxWidth())
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.warningBackground)
            .border(1.dp, Color.warningAccent, RoundedCornerShape(8.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = rememberIconPainter(content.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(Color.warningAccent)
        )

        // The retry button's 120.dp corners are more than half its height. Compose clamps corner
        // size to half the smaller side, so the button's ends come out fully round.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Message text
            Text(
                text = content.message,
                color = Color.TextPrimary,
                style = AppTheme.typography.heading(TextSize.Large, FontWeight.Regular)
            )

            // Retry button
            PilotLoadingButton(
                content.retryButton,
                Modifier
                    .clip(RoundedCornerShape(120.dp))
                    .border(1.5.dp, Color.warningAction, RoundedCornerShape(120.dp)),
                Modifier.padding(horizontal = 16.dp, vertical = 5.dp),
                AppTheme.typography.heading(TextSize.Medium, FontWeight.Medium),
                loadingIndicatorColor = Color.warningAction,
                enabledBackgroundColor = Color.Transparent,
                textColor = Color.warningAction
            )
        }
    }
}
