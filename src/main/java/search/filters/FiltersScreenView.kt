/*
 * Renders the filters screen: a toolbar, then a card that cross-fades between the loading, error
 * and content states of viewModel.content. In the content state, the sort and filter sections each
 * follow their own nested view model flow and share one scrolling column, with the apply button
 * pinned beneath it. The card's width is capped on every device type. Phones get it edge to edge
 * with square corners, while tablets and kiosks get 16dp padding plus a rounded border and shadow.
 */
package search.filters

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.ButtonModel
import loading.LoadingView
import ui.components.PilotLoadingButton as SubmitButton
import ui.components.ToolbarView
import com.norvabex.android.R
import compose.DeviceType
import compose.imePaddingExcludingNavBars as adaptToDevice
import compose.layoutType as deviceType
import app.ui.giftcard.ThemedDivider as ListDivider
import app.search5.ErrorView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import search.filter.FilterState as FilterSectionState
import search.filter.ListState as FiltersScreenState
import search.filter.FilterChoiceListViewModel as FiltersViewModel
import search.filter.SortViewState as SortSectionState
import app.ui.extensions.standardShadow as cardShadow
import app.ui.extensions.applyIf as conditional
import app.compose.bridge.PilotButton
import app.compose.bridge.ObserveAppearance as ViewModelScreen
import androidx.compose.ui.text.style.TextDecoration
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens as Theme
import app.theme.divider
import app.theme.emphasized
import app.theme.screenBackground
import app.theme.sectionHeaderText as sectionTitleText
import app.theme.linkText as toolbarText
import com.norvabex.mobile.common.viewmodels.shared.ActionButtonState

@Composable
fun FiltersScreenView(viewModel: FiltersViewModel) {
    ViewModelScreen(viewModel) {
        val maxContentWidth = dimensionResource(R.dimen.filters_max_content_width)
        val horizontalPadding = when (deviceType()) {
            DeviceType.PHONE -> 0.dp
            DeviceType.KIOSK, DeviceType.TABLET -> 16.dp
        }

        // Collected with lifecycle awareness, so the screen stops reading the flow while the
        // lifecycle is below started. This state is the target of the AnimatedContent below.
        val screenState by viewModel.content.collectAsStateWithLifecycle()
        // The scroll state is held outside AnimatedContent, so the same instance is used each time
        // the Content branch is composed again.
        val scrollState = rememberScrollState()
        // The requester is remembered so the instance attached to the toolbar title by
        // focusRequester is the one that LaunchedEffect(Unit) later asks for focus. That effect
        // runs only once while this composable stays in composition.
        val focusRequester = remember { FocusRequester() }

        // Moves focus to the toolbar title once the screen is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }

        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.screenBackground),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ToolbarView(
                    viewModel.topBar,
                    rightContent = {
                        PilotButton(viewModel.title) { title ->
                            Text(
                                text = title,
                                modifier = Modifier
                                    .focusRequester(focusRequester)
                                    .focusable(),
                                color = Color.toolbarText,
                                textDecoration = TextDecoration.Underline,
                                style = Theme.typography.heading(TextSize.Large, FontWeight.Bold),
                            )
                        }
                    },
                )

                val isLargeScreen = deviceType() != DeviceType.PHONE
                // The card takes the height left under the toolbar through weight(1f). Padding is
                // applied before widthIn, so on a tablet the 16dp inset lies outside the width
                // cap.
                AnimatedContent(
                    targetState = screenState,
                    modifier = Modifier
                        .padding(horizontalPadding)
                        .widthIn(max = maxContentWidth)
                        .weight(1f)
                        .conditional(isLargeScreen) {
                            // Background comes after clip in the chain, so on large screens the
                            // white fill is cut to the 4dp rounded corners. On phones the block is
                            // not passed in and the corners stay square.
                            clip(RoundedCornerShape(4.dp))
                                .border(1.dp, Color.divider, RoundedCornerShape(4.dp))
                                .cardShadow(12.dp, RoundedCornerShape(4.dp))
                        }
                        .background(Color.White),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.TopCenter,
                    label = "FiltersScreenStateTransition",
                    contentKey = { it::class },
                ) { content ->
                    Column {
                        // The contentKey is the state's class, so a fade only runs when the kind
                        // of state changes, such as Loading to Content. A new Content instance has
                        // the same key and is redrawn in place without animating.
                        when (content) {
                            is FiltersScreenState.Content -> {
                                // Each section has its own view model and flow, so the sort and
                                // filter parts load and fail independently of each other and of
                                // the screen state.
                                val sortSection by content.sortViewModel.uiState.collectAsStateWithLifecycle()
                                val filterSection by content.filterViewModel.filterChanges.collectAsStateWithLifecycle()

                                // weight(1f) gives this column all height left above the bottom
                                // section, so only the sections scroll and the apply button stays
                                // visible.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxSize()
                                        .background(Color.White)
                                        .verticalScroll(scrollState)
                                        .adaptToDevice(),
                                ) {
                                    // A section that is still loading or has failed draws nothing,
                                    // and the other section still shows.
                                    when (val sortState = sortSection) {
                                        is SortSectionState.Content -> SortSectionView(sortState)
                                        is SortSectionState.Loading -> {}
                                        SortSectionState.Error -> {}
                                    }
                                    when (val filterState = filterSection) {
                                        is FilterSectionState.Content -> FilterSectionView(filterState)
                                        is FilterSectionState.Loading -> {}
                                        is FilterSectionState.Error -> {}
                                    }
                                }

                                // Placed after the weighted column, so the apply button sits at
                                // the bottom of the card whatever the list length.
                                StickyBottomSectionView(viewModel.applyButton)
                            }

                            is FiltersScreenState.Error -> {
                                ErrorView(content.error)
                            }

                            FiltersScreenState.Loading -> {
                                LoadingView()
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a divider, then a white box with 16dp padding holding the submit button, which is 44dp
 * tall, fills the width and has 8dp rounded corners.
 */
@Composable
private fun StickyBottomSectionView(applyButton: ActionButtonState<String>) {
    Column {
        HorizontalDivider(color = Color.divider)
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp),
        ) {
            SubmitButton(
                applyButton,
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(44.dp)
                    .fillMaxWidth(),
                Modifier.padding(horizontal = 16.dp),
                Theme.typography.heading(TextSize.XLarge, FontWeight.Bold),
                Color.White,
            )
        }
    }
}

/**
 * Puts the filter section's title band above its filter list.
 */
@Composable
private fun FilterSectionView(filterState: FilterSectionState.Content) {
    Column {
        SectionTitle(filterState.title)
        FilterContentView(filterState)
    }
}

/**
 * Puts the sort section's title band above its sort options.
 */
@Composable
private fun SortSectionView(sortState: SortSectionState.Content) {
    Column {
        SectionTitle(sortState.title)
        OpenSortView(sortState)
    }
}

/**
 * Draws a full-width title band on the screen background colour with 16dp padding, followed by a
 * list divider. The band breaks up the white card between the sort and filter sections.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.screenBackground)
            .padding(16.dp),
        color = Color.sectionTitleText,
        style = Theme.typography.body(TextSize.Medium, FontWeight.emphasized),
    )
    ListDivider()
}
