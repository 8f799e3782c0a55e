/*
 * Builds the main FentaVik screen inside AppTheme. It observes the FentaVikViewModel and its
 * nested empty view model, then stacks a toolbar, a no-internet view and a full-width content Box
 * in a Column. The Box holds three fade-animated layers in one centered slot: placeholder rows
 * while isLoading is true, the empty-state card while the empty view model is not hidden, and the
 * item list while fentaVik is non-empty. Each layer's visibility is decided on its own, so several
 * can be shown at the same time. renderLoading supplies the placeholder rows through lambdas held
 * in FentaVikViewComposables.
 */
package app.fentaVik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import compose.imePaddingExcludingNavBars
import app.compose.utils.AnimatedVisibilityFade
import app.theme.AppTheme
import app.theme.paletteColor
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.norvabex.mobile.common.viewmodels.fentaVik.FentaVikViewModel
import ui.components.NoInternetView
import ui.components.ToolbarView

@Composable
fun renderFentaVik(fentaVikViewModel: FentaVikViewModel) {
    val fentaVikViewModelState = fentaVikViewModel.observeAsState()
    // isHidden lives on the empty view model's own state, so it is observed separately. The
    // instance is taken from the parent state on each composition.
    val emptyViewModelState = fentaVikViewModelState.value.emptyViewModel.observeAsState()

    AppTheme {
        Column(
            modifier = Modifier
                .background(Color.paletteColor)
                .imePaddingExcludingNavBars(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            ToolbarView(toolbarViewModel = fentaVikViewModelState.value.toolbar)
            NoInternetView(viewModel = fentaVikViewModelState.value.noInternetViewModel)
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The content is FentaVikViewComposables.animatedVisibilityLambda, which calls
                // renderLoading.
                AnimatedVisibilityFade(
                    visible = fentaVikViewModelState.value.isLoading,
                    content = FentaVikViewComposables.animatedVisibilityLambda
                )
                // The card shows when isHidden is false, and it fades out once the empty view
                // model reports hidden.
                AnimatedVisibilityFade(visible = !emptyViewModelState.value.isHidden) {
                    renderEmptyFentaVik(fentaVikViewModelState.value.emptyViewModel)
                }
                // The list layer is shown only for a non-empty fentaVik. For example, with zero
                // elements the LazyColumn is faded out entirely.
                AnimatedVisibilityFade(visible = fentaVikViewModelState.value.fentaVik.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.paletteColor),
                        contentPadding = PaddingValues(top = 16.dp, bottom = 10.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Builds one InspireTransactionItemView per element. No key is given, so
                        // rows are identified by their position in the list.
                        items(fentaVikViewModelState.value.fentaVik) {
                            InspireTransactionItemView(it)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun renderLoading() {
    // Shows a fixed preview of loading rows: a 16dp top inset, 10dp gaps between rows, and user
    // scrolling disabled.
    LazyColumn(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        userScrollEnabled = false
    ) {
        // Always five rows. itemsLambda ignores the index, so every row is the same
        // FentaVikPlaceholder.
        items(
            count = 5,
            itemContent = FentaVikViewComposables.itemsLambda
        )
    }
}
