/*
 * Shows a list of promotion banners as a swipeable pager with dot indicators, and turns the pager
 * every few seconds. Banners come from the view model as lifecycle-aware state, and nothing is
 * drawn while that value is null. Each time the visible page changes, the view model is told which
 * index is now shown. The auto-scroll loop and the indicator row both read the same PagerState, so
 * a page change by timer or by swipe moves the highlighted dot.
 */
package app.home

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.ButtonModel
import app.ui.Caption
import ui.pilot.PilotRemoteImage
import app.compose.bridge.PilotButton
import kotlinx.coroutines.delay
import app.accessibility.applyAccessibilityInfo as bannerPagerStyle
import home.BannersViewModel

@Composable
fun HomeGarraRixView(
    viewModel: BannersViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    // Collection pauses while the lifecycle is below the started state, so banner updates are not
    // observed in the background.
    val promotionsBanners by viewModel.banners.collectAsStateWithLifecycle()

    // A null value skips the whole block, including the auto-scroll effect, so no timer runs until
    // banners arrive.
    promotionsBanners?.let { banners ->
        val pagerState = rememberPagerState(pageCount = { banners.size })

        Box(modifier = modifier) {
            // The effect is keyed on the page index, so it restarts and reports once per distinct
            // page; returning to a page reports it again.
            LaunchedEffect(pagerState.currentPage) {
                viewModel.onBannerViewed(pagerState.currentPage)
            }

            // The pager fills the width, and contentPadding lets neighbouring pages peek in at the
            // sides.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .bannerPagerStyle(viewModel.accessibilityLabel),
                contentPadding = contentPadding,
                pageSpacing = 16.dp,
                pageContent = { page ->
                    BannerView(banners[page])
                }
            )

            // Declared after the pager inside the Box, so the dots are drawn on top of the banner
            // near its bottom edge.
            IndicatorsView(pagerState)
        }

        // Placed outside the Box but inside the null check, so the timer lives only while banners
        // exist.
        AutoScrollEffect(pagerState)
    }
}

@Composable
private fun AutoScrollEffect(pagerState: PagerState) {
    // Keyed on the PagerState object, so the loop is not restarted by page changes; it is
    // cancelled when this leaves composition.
    LaunchedEffect(pagerState) {
        while (true) {
            delay(4000)
            // A tick that falls during a drag or fling is skipped, and the next attempt comes four
            // seconds later.
            if (!pagerState.isScrollInProgress) {
                // The pager wraps to the first page after the last, e.g. with 3 pages and
                // currentPage 2 the target is 0; with 0 pages the test 0 < -1 fails and the target
                // is also 0.
                val nextPage = if (pagerState.currentPage < pagerState.pageCount - 1) {
                    pagerState.currentPage + 1
                } else {
                    0
                }
                pagerState.animateScrollToPage(
                    nextPage,
                    animationSpec = tween(durationMillis = 300, easing = LinearEasing)
                )
            }
        }
    }
}

@Composable
private fun BannerView(banner: ButtonModel<Caption>) {
    // The rounded clip is applied to the button so the cropped image inside keeps 8 dp corners.
    PilotButton(
        pilotButton = banner,
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
    ) { PilotRemoteImage(it, contentScale = ContentScale.Crop) }
}

@Composable
private fun BoxScope.IndicatorsGradientBackgroundView() {
    // Dégradé de fond pour les indicateurs
    val gradient = Brush.verticalGradient(
        colors = listOf(
            Color.Transparent,
            Color.Black.copy(alpha = 0.2f),
            Color.Black.copy(alpha = 0.3f)
        )
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(24.dp)
            .align(Alignment.BottomCenter)
            .background(gradient)
    )
}

@Composable
private fun BoxScope.IndicatorsView(pagerState: PagerState) {
    // Indicateurs de page
    Row(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.BottomCenter)
            .padding(bottom = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One 6 dp dot per page, spaced 6 dp apart; the current page is solid white and the others
        // are 30 % white.
        repeat(pagerState.pageCount) { index ->
            val color = if (pagerState.currentPage == index)
                Color.White
            else
                Color.White.copy(alpha = 0.3f)

            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color = color)
            )
        }
    }
}
