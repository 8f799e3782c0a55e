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
import components.SubmitButton
import com.norvabex.android.common.view.ToolbarView
import com.norvabex.android.R
import compose.DeviceType
import device.adaptToDevice
import device.deviceType
import dividers.ListDivider
import app.product.list.ErrorView
import app.graphics.compat.r1_2
import m3.f0_2
import model.FilterSectionState
import model.FiltersScreenState
import model.FiltersViewModel
import model.SortSectionState
import modifiers.cardShadow
import modifiers.conditional
import app.compose.bridge.PilotButton
import screen.ViewModelScreen
import t3.k_2
import app.theme.AppTheme
import app.theme.TextSize
import app.theme.ThemeTokens as Theme
import theme.divider
import theme.screenBackground
import theme.sectionTitleText
import theme.toolbarText

@Composable
fun FiltersScreenView(viewModel: FiltersViewModel) {
    ViewModelScreen(viewModel) {
        // Caps the panel width on wide screens. The parent Column centres it horizontally.
        val maxContentWidth = dimensionResource(R.dimen.filters_max_content_width)
        // This `when` is exhaustive, so adding a DeviceType value makes this stop compiling until
        // the new value has a padding.
        val horizontalPadding = when (deviceType()) {
            DeviceType.PHONE -> 0.dp
            DeviceType.KIOSK, DeviceType.TABLET -> 16.dp
        }

        val screenState by viewModel.screenState.collectAsStateWithLifecycle()
        // Kept outside AnimatedContent so the scroll position is remembered across state changes
        // rather than being recreated with the content.
        val scrollState = rememberScrollState()
        // Attached to the title text inside the toolbar action, which must already be composed
        // when the effect below asks for focus.
        val focusRequester = remember { FocusRequester() }

        // Moves focus to the toolbar title once the screen is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }

        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(r1_2.screenBackground),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ToolbarView(
                    viewModel.toolbar,
                    actions = {
                        PilotButton(viewModel.pilotButton) { title ->
                            Text(
                                text = title,
                                modifier = Modifier
                                    .focusRequester(focusRequester)
                                    .focusable(),
                                color = r1_2.toolbarText,
                                textDecoration = k_2.d,
                                style = Theme.typography.heading(TextSize.Large, f0_2.d),
                            )
                        }
                    },
                )

                // Phones get a plain full-width panel. Tablets and kiosks get a bordered, shadowed
                // card with rounded corners.
                val isLargeScreen = deviceType() != DeviceType.PHONE
                // contentKey uses the state's class, so the fade runs only when switching between
                // Loading, Error and Content. New Content values update in place without
                // animating.
                AnimatedContent(
                    targetState = screenState,
                    modifier = Modifier
                        .padding(horizontalPadding)
                        .widthIn(max = maxContentWidth)
                        .weight(1f)
                        .conditional(isLargeScreen) {
                            // The background is applied after the clip so it is drawn inside the
                            // rounded corners.
                            clip(RoundedCornerShape(4.dp))
                                .border(1.dp, r1_2.divider, RoundedCornerShape(4.dp))
                                .cardShadow(12.dp, RoundedCornerShape(4.dp))
                        }
                        .background(r1_2.h),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.TopCenter,
                    label = "FiltersScreenStateTransition",
                    contentKey = { it::class },
                ) { content ->
                    Column {
                        when (content) {
                            is FiltersScreenState.Content -> {
                                // These flows are collected only while the screen is in Content,
                                // so collection stops when it switches to Loading or Error.
                                val sortSection by content.sortViewModel.state.collectAsStateWithLifecycle()
                                val filterSection by content.filtersViewModel.state.collectAsStateWithLifecycle()

                                // The weight makes the scrolling area take the height left over,
                                // keeping the apply button pinned below it.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxSize()
                                        .background(r1_2.h)
                                        .verticalScroll(scrollState)
                                        .adaptToDevice(),
                                ) {
                                    // Loading and Hidden both render nothing, so a section appears
                                    // only once it reaches Content.
                                    when (val sortState = sortSection) {
                                        is SortSectionState.Content -> SortSectionView(sortState)
                                        is SortSectionState.Loading -> {}
                                        SortSectionState.Hidden -> {}
                                    }
                                    when (val filterState = filterSection) {
                                        is FilterSectionState.Content -> FilterSectionView(filterState)
                                        is FilterSectionState.Loading -> {}
                                        is FilterSectionState.Hidden -> {}
                                    }
                                }

                                // Placed outside the scrolling column so the apply button stays
                                // visible however far the list is scrolled.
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
 * A divider separates the scrolling list from the padded apply button below it.
 */
@Composable
private fun StickyBottomSectionView(applyButton: ButtonModel<String>) {
    Column {
        HorizontalDivider(color = r1_2.divider)
        Box(
            modifier = Modifier
                .background(r1_2.h)
                .padding(16.dp),
        ) {
            SubmitButton(
                applyButton,
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(44.dp)
                    .fillMaxWidth(),
                Modifier.padding(horizontal = 16.dp),
                Theme.typography.heading(TextSize.XLarge, f0_2.d),
                r1_2.h,
            )
        }
    }
}

@Composable
private fun FilterSectionView(filterState: FilterSectionState.Content) {
    Column {
        SectionTitle(filterState.title)
        OpenFiltersView(filterState)
    }
}

@Composable
private fun SortSectionView(sortState: SortSectionState.Content) {
    Column {
        SectionTitle(sortState.title)
        OpenSortView(sortState)
    }
}

@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(r1_2.screenBackground)
            .padding(16.dp),
        color = r1_2.sectionTitleText,
        style = Theme.typography.body(TextSize.Medium, f0_2.b),
    )
    // Each section title is followed by a divider before its content.
    ListDivider()
}
