/*
 * Builds the favorite list detail screen from a FavoriteDetailHostViewModel. Two of its flows are
 * collected into Compose state, then a themed column stacks the toolbar, the no-internet view, an
 * optional filter header, the favorite item list and an optional save button. The header and the
 * button show only while their flows hold non-null values, so the view model shows or hides them
 * by emitting or clearing a value.
 */
package app.favorite.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState
import favorite.detail.FavoriteDetailHostViewModel
import search.filters.FilterBarView as FavoriteProductHeader
import search.favorites.FavoriteItemListView
import ui.components.NoInternetView as NoInternetSharedView
import ui.components.PilotLoadingButton
import ui.components.ToolbarWithButtons
import app.compose.bridge.ObserveAppearance as ViewModelScaffold
import app.theme.AppTheme
import app.theme.ThemeTokens as DiscoverTheme
import app.theme.Neutrals100
import app.theme.Primary
import app.theme.Secondary
import app.theme.TextSize

@Composable
fun SharedFavoriteListView(viewModel: FavoriteDetailHostViewModel) {

    // collect state to state variable
    val stateValue by viewModel.stateFlow.collectAsStateWithLifecycle()

    // This is collected with lifecycle awareness, so updates pause while the screen is below the
    // started state; a null value hides the save section.
    val messageValue by viewModel.messageFlow.collectAsStateWithLifecycle()

    AppTheme {
        ViewModelScaffold(viewModel) {
            Column(
                modifier = Modifier.fillMaxSize().background(Color.Neutrals100)
            ) {
                ToolbarWithButtons(
                    viewModel.navigator,
                    paddingStart = 20.dp,
                    paddingEnd = 20.dp
                )
                NoInternetSharedView(viewModel.stateHolder)

                Column(
                    modifier = Modifier.fillMaxSize().background(Color.White)
                ) {
                    stateValue?.let { FavoriteProductHeader(it) }

                    // Weight 1 gives the list all the height left after the header and button,
                    // which keeps the button at the bottom however long the list is.
                    Box(modifier = Modifier.weight(1f)) {
                        FavoriteItemListView(viewModel.detailViewModel)
                    }

                    messageValue?.let { SaveButtonSection(it) }
                }
            }
        }
    }
}

/**
 * Draws a divider above a padded, full-width PilotLoadingButton and passes uiState to it
 * unchanged.
 */
@Composable
private fun SaveButtonSection(uiState: ActionButtonState<String>) {

    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider(color = Color.Neutrals100)
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // Clipping with a 32 dp radius rounds the corners, and the disabled background is the
            // primary color at 35 percent alpha, so a disabled button looks faded.
            PilotLoadingButton(
                uiState,
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(32.dp)),
                textStyle = DiscoverTheme.typography.style(TextSize.Small, FontWeight.Bold),
                enabledBackgroundColor = Color.Secondary,
                textColor = Color.Primary,
                disabledBackgroundColor = Color.Primary.copy(alpha = 0.35f)
            )
        }
    }
}
