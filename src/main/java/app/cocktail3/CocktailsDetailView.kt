/*
 * Renders the cocktail detail screen from the view model's state flow. The state is collected with
 * lifecycle awareness, then passed down as a State object through ObserveAppearance and AppTheme.
 * Its value is read only in DetailBody. DetailBody always draws the toolbar and the no-internet
 * view, then shows content, an error or a loading view. For content, a horizontal pager shows one
 * cocktail per page and reports the current page back to the view model.
 */
package app.cocktail3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cocktail.CocktailDetailScreenViewModel
import app.cocktail.CocktailDetailState
import app.compose.bridge.ObserveAppearance
import app.search5.ErrorView
import app.theme.AppTheme
import ui.components.GenericLoadingView
import ui.components.NoInternetView as NoInternetSharedView
import ui.components.ToolbarWithButtons

@Composable
fun CocktailsDetailView(viewModel: CocktailDetailScreenViewModel) {
    // Stops collecting while the lifecycle is below its active state, so the screen does not
    // receive updates when it is in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    ObserveAppearance(viewModel) {
        CocktailsDetailContent(viewModel, state)
    }
}

private fun unwrapState(state: State<CocktailDetailState>): CocktailDetailState = state.value

@Composable
private fun CocktailsDetailContent(
    viewModel: CocktailDetailScreenViewModel,
    state: State<CocktailDetailState>
) {
    val content: @Composable () -> Unit = { DetailBody(viewModel, state) }
    AppTheme {
        content()
    }
}

@Composable
private fun DetailBody(
    viewModel: CocktailDetailScreenViewModel,
    state: State<CocktailDetailState>
) {
    // Reading the value here subscribes DetailBody to state changes, so a new state redraws the
    // body.
    val content = unwrapState(state)
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The toolbar and offline view sit above the state switch, so they stay visible during
        // loading and errors.
        ToolbarWithButtons(viewModel.effects)
        NoInternetSharedView(viewModel.toolbarState)
        when (val s = content) {
            is CocktailDetailState.Content -> ContentView(viewModel, s)
            is CocktailDetailState.Error -> ErrorView(s.errorViewModel)
            is CocktailDetailState.Loading -> GenericLoadingView()
        }
    }
}

@Composable
private fun ContentView(
    viewModel: CocktailDetailScreenViewModel,
    content: CocktailDetailState.Content
) {
    // The page count is read from the cocktail list, and initialIndex must be a valid position in
    // it. For example, with 5 cocktails and initialIndex 2, the pager opens on the third cocktail.
    val pagerState = rememberPagerState(initialPage = content.initialIndex) { content.cocktails.size }

    // Reports every page change to the view model.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collect { index ->
            viewModel.selectCocktail(index)
        }
    }

    // One page on each side of the visible page is kept composed, so neighbouring cocktails are
    // ready before a swipe.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
        beyondViewportPageCount = 1
    ) { index ->
        Box(modifier = Modifier.fillMaxSize()) {
            CocktailView(content.cocktails[index])
        }
    }
}
