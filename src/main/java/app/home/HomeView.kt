/*
 * Builds the home screen in Compose and picks a phone or tablet arrangement of the same view
 * model's sections. HomeView wraps a vertically scrolling column in BaseScreen and a toolbar page,
 * then branches on layoutType(); the tablet path branches again on screen orientation. StateFlow
 * values are read with collectAsState, so the notice, highlight and bottom card show only while
 * they are non-null. After their top sections, both paths render banners, highlight, shortcuts,
 * collections, recommendations and the bottom card in the same order.
 */
package app.home

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import banner.BannerCarousel
import app.compose.bridge.ObserveAppearance as BaseScreen
import common.TileView
import com.norvabex.android.R
import compose.DeviceType
import compose.layoutType
import app.graphics.compat.r1_2
import theme.homeToolbarColor
import app.model4.Notice
import tile.Tile
import ui.components.ToolbarPageView
import viewmodel.HomeViewModel

/**
 * Top section for a tablet that is not in landscape: the welcome view spans the full width at 2:1,
 * so 800dp of width gives it 400dp of height, and the inspire/notice row and posts share one row
 * below it.
 */
@Composable
private fun TabletCompactTopSection(viewModel: HomeViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        HomeWelcomeView(
            viewModel.welcome,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
        )
        // inspire section and posts side by side
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each of the two children has weight 1f, so they split the width left over after the
            // 16dp gap equally.
            InspireSectionAndNoticeRow(
                modifier = Modifier.weight(1f),
                viewModel = viewModel,
            )
            PostsSection(viewModel.posts, Modifier.weight(1f))
        }
    }
}

/**
 * Top section for a landscape tablet: both halves have weight 1f, so the welcome view takes half
 * the row's width and, at 2:1, half that as height; for example, 600dp of width gives 300dp of
 * height.
 */
@Composable
fun TabletTopSection(viewModel: HomeViewModel) {
    // the left column stretches to the height of the welcome view
    Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            InspireSectionAndNoticeRow(viewModel = viewModel)
            PostsSection(viewModel.posts)
        }
        HomeWelcomeView(
            viewModel.welcome,
            modifier = Modifier.weight(1f).aspectRatio(2f),
            contentPadding = PaddingValues(end = 16.dp),
        )
    }
}

@Composable
private fun HomeNoticeTileView(notice: Tile<Notice>) {
    // The tile has a fixed height of 80dp and is clipped to 8dp rounded corners; its trailing
    // lambda is empty.
    TileView(
        tile = notice,
        modifier = Modifier.height(80.dp).clip(RoundedCornerShape(8.dp)),
    ) {}
}

@Composable
private fun HomePhoneView(viewModel: HomeViewModel) {
    InspireSectionAndNoticeRow(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        viewModel = viewModel,
    )
    // No modifier is passed here, so the welcome view uses its own defaults on phones.
    HomeWelcomeView(viewModel.welcome)
    // Collecting the banners inside the composable makes the carousel recompose whenever the
    // banner list changes.
    val banners by viewModel.banners.collectAsState()
    BannerCarousel(banners = banners) {}
    PostsSection(
        viewModel.posts,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    )
    val highlight by viewModel.highlight.collectAsState()
    // While the highlight is null, nothing takes its place in the column.
    highlight?.let { HomeHighlightView(it) }
    HomeShortcutsSection(viewModel.shortcuts)
    HomeCollectionsSection(viewModel.collections)
    HomeRecommendationsSection(viewModel.recommendations)
    val bottomCard by viewModel.bottomCard.collectAsState()
    bottomCard?.let { HomeBottomCardView(it) }
}

@Composable
private fun HomeTabletView(viewModel: HomeViewModel) {
    // Because the orientation is read from LocalConfiguration, rotating the device recomposes this
    // view and swaps between the two top sections.
    if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        TabletTopSection(viewModel = viewModel)
    } else {
        TabletCompactTopSection(viewModel = viewModel)
    }

    val banners by viewModel.banners.collectAsState()
    BannerCarousel(banners = banners) {}
    val highlight by viewModel.highlight.collectAsState()
    highlight?.let { HomeHighlightView(it) }
    HomeShortcutsSection(viewModel.shortcuts)
    HomeCollectionsSection(viewModel.collections)
    HomeRecommendationsSection(viewModel.recommendations)
    val bottomCard by viewModel.bottomCard.collectAsState()
    bottomCard?.let { HomeBottomCardView(it) }
}

@Composable
fun HomeView(viewModel: HomeViewModel) {
    BaseScreen(viewModel) {
        ToolbarPageView(r1_2.homeToolbarColor) {
            // The bottom padding comes after verticalScroll, so it belongs to the scrolled content
            // and lets the last section scroll clear of the screen bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = dimensionResource(R.dimen.home_bottom_padding))
            ) {
                if (layoutType() == DeviceType.TABLET) {
                    HomeTabletView(viewModel = viewModel)
                } else {
                    HomePhoneView(viewModel = viewModel)
                }
            }
        }
    }
}

@Composable
private fun InspireSectionAndNoticeRow(modifier: Modifier = Modifier, viewModel: HomeViewModel) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // When the notice is null, only the inspire section is drawn, and its weight of 1f lets it
        // fill the whole row.
        val notice by viewModel.notice.collectAsState()
        InspireSection(viewModel.inspiration, modifier = Modifier.weight(1f))
        notice?.let { HomeNoticeTileView(it) }
    }
}
