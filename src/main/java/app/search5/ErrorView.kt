/*
 * Shows an error or alert screen built from an AlertViewModel: an icon, then the message, then the
 * title, stacked in a centered column. The outer Box adds pull-to-refresh. A pull runs the view
 * model's onAction in a coroutine while a local isRefreshing flag drives the indicator. That flag
 * and refreshState feed both the pull modifier and the PullRefreshIndicator, so they must stay
 * paired.
 */
package app.search5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.bridge.rememberIconPainter
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.Merlot
import app.theme.regularFontWeight
import app.ui.extensions.applyIf as conditional
import com.norvabex.mobile.common.viewmodels.shared.AlertViewModel
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because the pullrefresh APIs are experimental in Compose Material.
 * imageSize sizes the icon and spaceSize is the gap above the message.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ErrorView(
    viewModel: AlertViewModel,
    modifier: Modifier = Modifier,
    isShelf: Boolean = false,
    bgColor: Color = Color.Transparent,
    imageSize: Dp = 120.dp,
    spaceSize: Dp = 36.dp
) {

    // The flag is remembered across recompositions and split into a value and a setter, so the
    // coroutine below can flip it.
    val (isRefreshing, setRefreshing) = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // onRefresh fires when the user releases a pull past the threshold. It sets refreshing, calls
    // onAction if there is one, then clears the flag.
    val refreshState = rememberPullRefreshState(isRefreshing,
        onRefresh = {
            scope.launch {
                setRefreshing(true)
                // When onAction is null nothing runs and the flag resets at once. The enabled flag
                // below also stops the gesture in that case.
                viewModel.onAction?.invoke()
                setRefreshing(false)
            }
        })
    
    // verticalScroll comes after pullRefresh so the content can scroll. pullRefresh listens
    // through nested scrolling and gets no drag events from content that cannot scroll.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .conditional(!isShelf) { fillMaxHeight() }
            .background(color = bgColor)
            // Pull-to-refresh is only enabled when the view model offers an action
            .pullRefresh(refreshState,enabled = viewModel.onAction!=null)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center) {

        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = rememberIconPainter(viewModel.icon.image),
                contentDescription = viewModel.icon.contentDescription,
                modifier = Modifier.size(imageSize)
            )
            // apply brings headingStyle and bodyStyle into scope for both Text calls. The message
            // shows in a bold heading style and the title shows beneath it in body style.
            ThemeTokens.typography.apply {
                Text(
                    modifier = Modifier.padding(top = spaceSize),
                    text = viewModel.message,
                    color = Color.Black,
                    style = headingStyle(
                        size = TextSize.Small,
                        weight = FontWeight.Bold
                    )
                )
                Text(
                    text = viewModel.title,
                    color = Color.Black,
                    style = bodyStyle(
                        size = TextSize.Large,
                        weight = FontWeight.regularFontWeight
                    )
                )
            }

        }
        // It is declared after the Column so it draws on top, pinned to the top center.
        PullRefreshIndicator(
            isRefreshing,
            refreshState,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.Merlot,
            contentColor = Color.White,
            scale = false
            )
    }

}
