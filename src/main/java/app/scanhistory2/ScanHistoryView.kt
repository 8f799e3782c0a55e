/*
 * Renders the scan history screen in Compose, either as a full-screen page or as a bottom sheet.
 * Both entry points wrap their layout in the view model's appearance observer and the app theme,
 * then call scanHistoryContentView. That function collects the view model's content flow and
 * switches between a date-grouped product list, an empty view and an error view. The boolean
 * passed down decides whether the empty and error views get 84dp of bottom padding or none.
 */
package app.scanhistory2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.ObserveAppearance
import app.ui.modifiers.shimmer
import app.scanhistory.ScanHistoryBaseViewModel
import app.search.product.ProductTileContentView
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.Neutrals050
import app.theme.Neutrals800
import app.theme.TextPrimary
import compose.clickableWithRipple
import ui.components.EmptyView
import app.product.list.ErrorView
import ui.components.NoInternetView as NoInternetSharedView
import ui.components.ToolbarWithButtons

/**
 * Full-screen entry that stacks the toolbar, the connectivity banner and the content from top to
 * bottom. It relies on the default flag, so the empty and error views keep their 84dp bottom
 * padding.
 */
@Composable
fun scanHistoryView(viewModel: ScanHistoryBaseViewModel) {
    ObserveAppearance(viewModel) {
        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            ) {
                ToolbarWithButtons(viewModel.toolbar)
                NoInternetSharedView(viewModel.stateHolder)
                scanHistoryContentView(viewModel)
            }
        }
    }
}

/**
 * Grey header row for one date group. The caller passes true when any product in the group is
 * loading, which makes the date text shimmer. For example, a group of three products with one
 * still loading shows a shimmering header.
 */
@Composable
private fun dateTitle(title:String, isAnimateChanged: Boolean){
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Neutrals050)
            .padding(16.dp),
    ){
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .shimmer(isAnimateChanged),
            color = Color.Neutrals800,
            style = ThemeTokens.typography.label(TextSize.Medium, FontWeight.Bold)
        )
    }
}

/**
 * Declared as an extension on the Products state, so it reads items directly. Each lazy item is a
 * whole date group, so only groups are composed lazily. The cards inside a group are all composed
 * at once by the plain Column below.
 */
@Composable
private fun ScanHistoryBaseViewModel.ContentState.Products.ProductsView() {
     LazyColumn(
         modifier = Modifier.fillMaxSize(),
         state = rememberLazyListState(),
         contentPadding = PaddingValues(bottom = 16.dp),
         horizontalAlignment = Alignment.CenterHorizontally,
     ){
            // No key is given, so each group is tracked by its position in the list.
            items(items) { productsGroupByDate ->
                Column {
                    dateTitle(productsGroupByDate.date, productsGroupByDate.products.any { it.isLoading })

                    Column {
                        productsGroupByDate.products.forEach { productCard ->
                            // Keeps the same click handler instance across recompositions for this card
                            val onClick = remember(productCard) { { productCard.tapAction.invoke() } }
                            ProductTileContentView(
                            content = productCard,
                            modifier = Modifier.clickableWithRipple(action = onClick)
                            )
                        }
                    }
                }
            }
    }
}

/**
 * Bottom-sheet entry whose sheet peeks at 240dp and holds a centred title above the content. The
 * scaffold body is empty and transparent, so whatever sits behind this view shows through above
 * the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun scanHistoryBottomSheetView(viewModel: ScanHistoryBaseViewModel) {
    ObserveAppearance(viewModel) {
        AppTheme {
            val bottomSheetState = rememberBottomSheetScaffoldState()
            BottomSheetScaffold(
                scaffoldState = bottomSheetState,
                sheetPeekHeight = 240.dp,
                sheetContainerColor = Color.White,
                sheetContentColor = Color.White,
                containerColor = Color.Transparent,
                sheetContent = {
                    Column {
                        // The title is read with plain collectAsState, so it keeps collecting
                        // regardless of lifecycle. The content flow, by contrast, uses the
                        // lifecycle-aware collector.
                        val title by viewModel.toolbar.title.collectAsState()
                    Text(
                        text = title,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = 16.dp),
                        color = Color.TextPrimary,
                        style = ThemeTokens.typography.title(TextSize.Medium, FontWeight.Bold)
                    )
                        // Passing true keeps the empty and error views at their content height and drops
                        // their bottom padding.
                        scanHistoryContentView(viewModel, true)
                    }
                },
                content = {
                }
            )
        }
    }
}


@Composable
private fun scanHistoryContentView(viewModel: ScanHistoryBaseViewModel, isAnimateChanged: Boolean = false){
    Box {
        // Collection pauses while the lifecycle is below STARTED and resumes when it returns
        // there.
        val uiState by viewModel.content.collectAsStateWithLifecycle()
        // The full-screen path gets 84dp and the sheet path gets 0dp. Only the empty and error
        // branches apply this padding.
        val bottomPadding = if (isAnimateChanged) 0.dp else 84.dp

        // Binding the state to a local val lets each branch smart-cast it. The Products branch
        // ignores both the flag and the padding.
        when(val state = uiState) {

            is ScanHistoryBaseViewModel.ContentState.Products -> {
                state.ProductsView()
            }
            is ScanHistoryBaseViewModel.ContentState.Empty -> {
                Box(Modifier.padding(bottom = bottomPadding)) { ui.components.EmptyView(state.emptyViewModel, wrapContent = isAnimateChanged) }
            }
            is ScanHistoryBaseViewModel.ContentState.Error -> {
                // The fully qualified name picks the ErrorView in app.search5 rather than the
                // imported one from app.product.list.
                app.search5.ErrorView(state.errorViewModel, Modifier.padding(bottom = bottomPadding), isShelf = isAnimateChanged)
            }
        }
    }

}
