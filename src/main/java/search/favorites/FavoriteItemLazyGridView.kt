/*
 * Shows a favorites list as a two-column lazy grid with a paging footer. Shared-status banners are
 * laid across the full row ahead of the other items, whose tiles share one remembered minimum
 * height. Composing the last item turns on a flag that adds a full-row footer, which shows a
 * spinner while loadingFlow is true and calls onViewStarted. A new content key scrolls back to the
 * top.
 */
package search.favorites

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import favorite.detail.FavoriteContent
import favorite.detail.FavoriteDetailViewModel
import favorite.detail.ListItem
import yq.FavoriteItemTileView

@Composable
fun FavoriteItemLazyGridView(
    viewModel: FavoriteDetailViewModel,
    content: FavoriteContent.Content,
    gridState: LazyGridState,
    color: Color
) {
    // 加载状态
    val isLoading = viewModel.loadingFlow.collectAsState(false)

    // 显示更多状态块
    var isLoadMoreVisibleState by remember { mutableStateOf(false) }
    // dp
    val density = LocalDensity.current
    // 最大的高度
    val viewHighestState = remember { mutableStateOf(0.dp) }

    // Keyed on content.key, so this runs on first composition and again only when the key changes,
    // so new content is shown from its top rather than at the old offset.
    LaunchedEffect(content.key) {
        if (content.count != null) {
            gridState.scrollToItem(0)
        }
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .background(color = color)
            .fillMaxWidth(),
        state = gridState,
        contentPadding = PaddingValues(bottom = 16.dp),
        content = {
            val bannerItems = mutableListOf<ListItem>()
            val nonBannerItems = mutableListOf<ListItem>()
            content.itemContent.forEach {
                // Banners are split off in one pass so they come before every other item wherever
                // they sit in itemContent; the rest keep their order.
                if (it is ListItem.SharedStatusBanner) {
                    bannerItems.add(it)
                } else {
                    nonBannerItems.add(it)
                }
            }

            bannerItems.forEach { item ->
                if (item is ListItem.SharedStatusBanner) {

                    item(
                        key = "sharedStatusBanner",
                        span = { GridItemSpan(maxLineSpan) }
                    ) {
                        FavoriteItemTileView(item)
                    }
                }
            }

            items(
                count = nonBannerItems.size,
                key = { index -> nonBannerItems[index].type },
                contentType = { index -> null }
            ) { index ->
                val item = nonBannerItems[index]

                // Both tiles in a row end up at the taller height: tiles measuring 120dp and 150dp
                // both become at least 150dp once the taller is measured.
                FavoriteItemTileView(item, tileModifier(density, viewHighestState).animateItem())

                // Compares against the last entry of the full list, banners included; nothing here
                // resets the flag, so the footer stays once shown.
                if (item == content.itemContent.last()) {
                    isLoadMoreVisibleState = true
                }
            }


            if (isLoadMoreVisibleState) {
                // 显示加载更多状态
                item(
                    key = null,
                    span = { GridItemSpan(maxLineSpan) }
                ) {
                    // Show loading state
                    LoadMoreIndicator(isLoading.value)

                    // Keyed on Unit, so onViewStarted runs each time the footer enters
                    // composition, such as when it is scrolled back into view.
                    LaunchedEffect(Unit) {
                        viewModel.onViewStarted()
                    }
                }
            }
        }
    )
}

// Every tile is at least as tall as the tallest tile measured so far
@Composable
private fun tileModifier(density: Density, viewHighestState: MutableState<Dp>): Modifier =
    Modifier
        .defaultMinSize(minHeight = viewHighestState.value)
        .onSizeChanged { size ->
            // 更新最大高度
            viewHighestState.value =
                viewHighestState.value.coerceAtLeast(with(density) {
                    // The stored height only grows: 300 px at density 2 gives 150dp, and a later
                    // 200 px tile leaves it at 150dp.
                    size.height.toDp()
                })
        }

@Composable
private fun LoadMoreIndicator(isLoading: Boolean) {
    // Only the spinner fades; the footer row itself stays in the grid.
    AnimatedVisibility(
        visible = isLoading,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // 加载更多
        CircularProgressIndicator()
    }
}
