/*
 * Draws the favorite-list detail screen from a FavoriteListDetailViewModel inside the app theme.
 * The screen has a toolbar, then a connectivity banner, then a white area where an error message
 * sits over the filter bar and item list. Two view-model flows are collected as Compose state, so
 * each new emission recomposes the screen: the toolbar button reads one and the error message
 * reads the other.
 */
package app.favorite.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.ObserveAppearance
import ui.components.NoInternetView as NoInternetSharedView
import ui.components.ToolbarButtonWithTooltip as ToolbarButton
import ui.components.ToolbarView
import app.theme.AppTheme
import app.theme.Neutrals100
import favorite.detail.FavoriteListDetailViewModel
import app.compose.utils.ErrorMessageView
import search.favorites.FavoriteItemListView
import search.filters.FilterBarView

@Composable
fun FavoriteListDetailResultsView(viewModel: FavoriteListDetailViewModel) {
    // sheetState is collected for as long as this composable stays in composition, whatever the
    // lifecycle state, and its value is handed to the toolbar button below as its dialog view
    // model.
    val toolbar by viewModel.sheetState.collectAsState()
    // Collection of dialogState pauses while the lifecycle owner is below STARTED and resumes
    // afterwards, and the latest value feeds ErrorMessageView.
    val results by viewModel.dialogState.collectAsStateWithLifecycle()
    AppTheme {
        ObserveAppearance(viewModel) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Neutrals100),
                horizontalAlignment = Alignment.Start
            ) {
                ToolbarView(
                    viewModel = viewModel.toolbarViewModel,
                    leftSpacing = 20.dp,
                    rightSpacing = 20.dp,
                    rightContent = {
                        viewModel.toolbarViewModel.rightButton?.let {
                            ToolbarButton(
                                button = it,
                                iconSize = 20.dp,
                                dialogViewModel = toolbar
                            ) {
                                // On click, the current sheet state's onDismissed runs, and if the
                                // state or its callback is null the click does nothing.
                                toolbar?.onDismissed?.invoke()
                            }
                        }
                    }
                )
                NoInternetSharedView(viewModel.stateHolder)

                // A Box stacks its children, so the error message is drawn over the filter bar and
                // list rather than below them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {
                    Column {
                        FilterBarView(viewModel.filterBar)
                        // Only the first entry of items is shown, and first() throws if that list
                        // is empty.
                        FavoriteItemListView(viewModel = viewModel.items.first())
                    }
                    // error message pinned to the bottom, limited to 600dp wide
                    ErrorMessageView(
                        Modifier
                            .fillMaxSize()
                            .sizeIn(maxWidth = 600.dp)
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .align(Alignment.BottomCenter),
                        results
                    )
                }
            }
        }
    }
}
