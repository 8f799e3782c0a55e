/*
 * Lays out a search screen as a column with the search bar on top and, below it, a box holding the
 * caller's content. Whenever the bar's view model exposes a suggestions model, a card is drawn
 * over that content. Data flows from `SearchBarViewModel.suggestions` to
 * `SearchSuggestionsViewModel.sections`, then to one `SuggestionsSection` per section and one
 * button per suggestion. Both flows are collected with `collectAsStateWithLifecycle`, so the UI
 * only follows them while the lifecycle is active.
 */
package app.search5

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.bridge.PilotButton
import com.norvabex.android.R
import search.suggestions.SearchBarViewModel
import search.suggestions.SearchSuggestionsViewModel
import search.suggestions.SearchSuggestionsViewModel.SearchSuggestionSection
import search.suggestions.SearchSuggestionsViewModel.SearchSuggestionSection.SearchSuggestionItem
import app.theme.TextSize
import app.theme.ThemeTokens
import app.theme.backgroundSecondary
import app.theme.borderPrimary
import app.theme.TextPrimary
import app.ui.extensions.consumePointerInput
import app.ui.giftcard.ThemedDivider as AppDivider
import compose.imePaddingExcludingNavBars
import buttons.ButtonModel

/**
 * The `searchBar` slot and `viewModel.searchBar` are both handed to `SAQSearchBarView`; `content`
 * fills the area below it.
 */
@Composable
fun SearchBarSuggestionsView(
    viewModel: SearchBarViewModel,
    modifier: Modifier = Modifier,
    searchBar: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    // A null value here means no suggestions model, so only `content` is shown under the bar.
    val suggestions by viewModel.suggestions.collectAsStateWithLifecycle()

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SAQSearchBarView(viewModel.searchBar, searchBar)

        // `content` is composed before the card, so the card comes later in the box and is placed
        // over it.
        Box(modifier = Modifier.fillMaxSize()) {
            content()

            suggestions?.let { current ->
                SearchSuggestionsCard(current)
            }
        }
    }
}

@Composable
private fun SearchSuggestionButton(button: ButtonModel<SearchSuggestionItem>) {
    // The row body comes from a shared lambda on `SearchBarSuggestionsSingletons`, so the same
    // instance is passed on every recomposition; the 4dp clip also bounds the button's touch
    // feedback.
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp)),
        content = SearchBarSuggestionsSingletons.suggestionRowLambda,
    )
}

/**
 * The keyboard inset is read here so that its changes feed the `key` below.
 */
@Composable
private fun SearchSuggestionsCard(viewModel: SearchSuggestionsViewModel) {
    val sections by viewModel.sections.collectAsStateWithLifecycle()
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    // With an empty section list no card is composed, so `content` stays visible and receives
    // touches.
    if (sections.isNotEmpty()) {
        // Rebuilt whenever the section count or the keyboard inset changes
        key(sections.size, imeBottom) {
            // Modifier order matters: consumePointerInput stops touches from reaching content()
            // underneath, zIndex 1 draws the card above it, and the navigation bar inset is
            // consumed so inset-aware modifiers further in do not pad for it a second time.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .consumePointerInput()
                    .background(Color.backgroundSecondary)
                    .zIndex(1f)
                    .consumeWindowInsets(WindowInsets.navigationBars.asPaddingValues())
                    .imePaddingExcludingNavBars(),
            ) {
                // `rememberScrollState` runs inside the `key` block, so the scroll position resets
                // to the top whenever the section count or the keyboard inset changes.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Sections are drawn in list order with 16dp gaps between them.
                    sections.forEach { section ->
                        SuggestionsSection(section)
                    }
                }
            }
        }
    }
}

@Composable
private fun SuggestionsSection(section: SearchSuggestionSection) {
    // The shadow is applied before the white background and clip, so it is drawn outside the
    // rounded shape rather than cut off by it.
    Column(
        modifier = Modifier
            .width(dimensionResource(R.dimen.suggestions_section_width))
            .shadow(2.dp, RoundedCornerShape(8.dp))
            .background(Color.White)
            .clip(RoundedCornerShape(8.dp)),
    ) {
        // `SpaceBetween` pushes the title to the start and the optional see-all button to the end
        // of the header row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = section.title,
                color = Color.TextPrimary,
                style = ThemeTokens.typography.style(TextSize.Small, FontWeight.Bold),
            )
            // The see-all button appears only when the section provides one, drawn as a pill with
            // a 120dp corner radius and a 1.5dp border.
            section.seeAllButton?.let { action ->
                PilotButton(
                    pilotButton = action,
                    modifier = Modifier
                        .clip(RoundedCornerShape(120.dp))
                        .border(1.5.dp, Color.borderPrimary, RoundedCornerShape(120.dp)),
                    content = SearchBarSuggestionsSingletons.textButtonLambda,
                )
            }
        }
        AppDivider()
        // A null suggestion list leaves the section with just its header and divider.
        section.suggestions?.forEach { suggestion ->
            SearchSuggestionButton(suggestion)
        }
    }
}
