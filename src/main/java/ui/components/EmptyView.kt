/*
 * Renders an empty or error state from an ErrorContent: an optional image, title and message
 * stacked in a centered column, plus an optional button pinned near the bottom. Each piece appears
 * only when its field in the view model is non-null. Pull-to-refresh runs the view model's
 * refreshAction in a local coroutine and tracks it with a refreshing flag that drives the
 * indicator. The gesture is enabled only when that action exists, and the box scrolls vertically
 * so the pull has scrollable content to act on.
 */
package ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norvabex.mobile.common.viewmodels.shared.ErrorContent
import app.compose.bridge.rememberIconPainter
import app.theme.AppTheme
import app.theme.Merlot
import app.theme.Neutrals900
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.bodyWeight
import app.ui.extensions.applyIf
import kotlinx.coroutines.launch

// Pull-to-refresh comes from material's experimental pullrefresh API.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EmptyView(
    viewModel: ErrorContent,
    wrapContent: Boolean = false,
    backgroundColor: Color = Color.Transparent,
    imageWidth: Dp = 260.dp,
    imageHeight: Dp = 180.dp,
    titleTopPadding: Dp = 54.dp
) {
    // This scope is tied to the composition, so a refresh still running is cancelled when
    // EmptyView leaves the screen.
    val refreshScope = rememberCoroutineScope()
    // remember keeps the flag across recompositions. Both the pull state and the indicator read
    // it.
    var refreshing by remember { mutableStateOf(false) }
    // The flag turns true before refreshAction is invoked and false after it returns, all in one
    // coroutine. If refreshAction is null, the flag flips true then false with no work in between.
    fun refresh() = refreshScope.launch {
        refreshing = true
        viewModel.refreshAction?.invoke()
        refreshing = false
    }
    // refresh is passed as the onRefresh callback. The state gets the current refreshing value on
    // each recomposition, so the indicator follows the flag.
    val state = rememberPullRefreshState(refreshing, ::refresh)

    AppTheme {
        // The size modifiers come before verticalScroll, so the scroll area keeps the box's
        // bounds. wrapContent decides whether fillMaxHeight is applied. pullRefresh is disabled
        // when refreshAction is null, so dragging then does nothing.
        Box(
            Modifier.fillMaxWidth()
                .applyIf(!wrapContent) { fillMaxHeight() }
                .background(backgroundColor)
                .pullRefresh(state, viewModel.refreshAction != null)
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                viewModel.image?.let {
                    Image(
                        rememberIconPainter(it.image),
                        contentDescription = it.contentDescription,
                        modifier = Modifier.width(imageWidth).height(imageHeight),
                        contentScale = ContentScale.Fit,
                    )
                }
                viewModel.titleText?.let {
                    Text(
                        modifier = Modifier.padding(top = titleTopPadding).padding(horizontal = 40.dp),
                        text = it,
                        color = Color.Black,
                        style = ThemeTokens.typography.H1(TextSize.Medium, FontWeight.Bold),
                        textAlign = TextAlign.Center,
                    )
                }
                viewModel.messageText?.let {
                    Text(
                        modifier = Modifier.padding(top = 16.dp).padding(horizontal = 40.dp),
                        text = it,
                        color = Color.Neutrals900,
                        style = ThemeTokens.typography.H1(TextSize.Small, FontWeight.bodyWeight),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // The button is a child of the Box, not the Column, so it is placed at the box's
            // bottom center, 72dp above the bottom edge, whatever the column's height. The padding
            // comes before clip, so the rounded shape clips only the inner area.
            viewModel.buttonText?.let {
                PilotLoadingButton(
                    pilotButton = it,
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .padding(bottom = 72.dp)
                        .align(Alignment.BottomCenter)
                        .clip(RoundedCornerShape(120.dp)),
                    contentModifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
                    textStyle = ThemeTokens.typography.H1(TextSize.Small, FontWeight.Medium),
                )
            }

            // The indicator is declared last, so it draws above the other children at the top
            // center.
            PullRefreshIndicator(
                refreshing, state, Modifier.align(Alignment.TopCenter),
                backgroundColor = Color.Merlot,
                contentColor = Color.White,
            )
        }
    }
}
