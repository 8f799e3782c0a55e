/*
 * Wraps content in a Box with Material pull-to-refresh. A pull past the threshold launches a
 * coroutine that sets a local refreshing flag, calls the loader's fetch and then clears the flag.
 * That flag drives both the pull state and the indicator. The indicator is drawn after the
 * content, so it overlays it at the top centre.
 */
package itemlist2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.product3.ProductDataLoader
import app.theme.Merlot
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshContainer(
    refreshable: ProductDataLoader,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Refresh status lives in this composable and is remembered across recompositions; it is not
    // read from the loader.
    var isRefreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            scope.launch {
                // Raising the flag first keeps the indicator showing while fetch runs.
                isRefreshing = true
                refreshable.fetch()
                // The flag only drops after fetch returns, so a suspending fetch keeps the spinner
                // up for its full run.
                isRefreshing = false
            }
        }
    )
    Box(modifier = modifier
        .pullRefresh(pullRefreshState)) {
        content()
        // With scale set to false, the indicator keeps a fixed size instead of growing as the user
        // pulls.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = Color.Merlot,
            contentColor = Color.White,
            scale = false
        )
    }
}
