/*
 * Shows blog post buttons as a horizontal pager of fixed-width pages inside a column, optionally
 * followed by a centered row of dots. BlogPostsCarouselView creates the PagerState and hands it to
 * IndicatorsView, so the dots read the same current page that swiping changes. When the list is
 * empty, nothing is drawn, including the spacers.
 */
package app.home

import compose.DeviceType
import compose.layoutType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerVertical
import buttons.ButtonModel
import home.BlogPost

@Composable
fun ColumnScope.BlogPostsCarouselView(
    posts: List<ButtonModel<BlogPost>>,
    backgroundColor: Color,
    showIndicators: Boolean = true,
) {
    if (posts.isNotEmpty()) {
        // pageCount is a lambda that reads posts.size, so the pager's page count follows the list
        // when the view recomposes with new posts.
        val pagerState = rememberPagerState(
            initialPage = 0,
            pageCount = { posts.size },
        )

        // Any device type other than PHONE takes the wider page.
        val isSmallScreen = layoutType() == DeviceType.PHONE
        // Despite its name, this value is used below as the fixed page width, not as padding.
        val horizontalPadding = if (isSmallScreen) 280.dp else 320.dp

        // The pager is 330dp tall and full width. On a 360dp-wide phone the first page starts 16dp
        // in and is 280dp wide, then comes 8dp of spacing, so 360 - 16 - 280 - 8 = 56dp of the
        // next page shows as a peek.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .height(330.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSize = PageSize.Fixed(horizontalPadding),
            pageSpacing = 8.dp,
        ) { page ->
            PremiumPostView(
                Modifier.fillMaxSize(),
                Modifier.fillMaxSize(),
                Modifier.weight(1f),
                button = posts[page],
            )
        }

        // This spacer is drawn even when the indicators are hidden, so the space below the pager
        // is always at least 16dp.
        SpacerVertical(16.dp)

        if (showIndicators) {
            IndicatorsView(
                pagerState = pagerState,
                backgroundColor = backgroundColor,
            )
            SpacerVertical(16.dp)
        }
    }
}

@Composable
private fun ColumnScope.IndicatorsView(
    pagerState: PagerState,
    backgroundColor: Color,
) {
    // align(CenterHorizontally) is only available in ColumnScope, which is why this function and
    // its caller are ColumnScope extensions.
    Row(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // There is one dot per page. For example, with 3 posts and currentPage 1, the middle dot
        // is drawn at full color and the other two at alpha 0.3.
        val size = pagerState.pageCount
        repeat(size) { index ->
            // The current page's dot keeps the full color, the others are faded.
            Spacer(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(
                        color = if (pagerState.currentPage == index) backgroundColor else backgroundColor.copy(alpha = 0.3f),
                    ),
            )
        }
    }
}
