/*
 * Renders product search results as a stack of full-size tab panels inside a toolbar page, one
 * panel for each entry of the list view model's items. Each panel collects its own title, result
 * count and selected list from its tab view model. A panel is shown only when its position matches
 * the list model's count value. Tab headers are offset sideways by their index so they line up in
 * a row across the stacked panels. Flows are collected with lifecycle awareness, so updates pause
 * while the host lifecycle is below started.
 */
package app.injection4

import com.norvabex.android.R
import app.kiosk.search.ListViewModel
import app.kiosk.search.ProductSearchResultsTabViewModel
import app.theme.ThemeTokens
import app.theme.TextSize
import app.theme.contentColor
import app.theme.Regular
import app.theme.screenBackground
import app.theme.tabBackground
import buttons.ButtonModel
import app.compose.bridge.PilotButton
import ui.components.ToolbarPageView
import app.ui.extensions.standardShadow
import itemlist2.ItemListView
import search.filters.FilterBarView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay

@Composable
fun KioskProductSearchResultsView(
	viewModel: ListViewModel,
	showTabs: Boolean = false
) {
	// Both flows are read here; a change in either recomposes the loop that decides which panel is
	// selected.
	val items = viewModel.items.collectAsStateWithLifecycle()
	val count = viewModel.count.collectAsStateWithLifecycle()

	val keyboardController = LocalSoftwareKeyboardController.current
	// Keyed on Unit, the effect runs once when the view enters composition and is not restarted by
	// new items; if the view leaves before the delay ends, the effect is cancelled and the
	// keyboard stays up.
	LaunchedEffect(Unit) {
		// Hide the soft keyboard once the results have been shown for a moment
		delay(500L)
		// The controller can be null when there is no soft keyboard host, and then nothing is
		// hidden.
		keyboardController?.hide()
	}

	ToolbarPageView(scrollable = showTabs) {
		Box(
			Modifier
				.fillMaxSize()
				.background(Color.screenBackground)
		) {
			// A panel is selected when its index equals count, so with three items and a count of
			// 3 no panel is visible.
			items.value.forEachIndexed { index, item ->
				ProductSearchResultsTabView(index, item, index == count.value)
			}
		}
	}
}

@Composable
fun ProductSearchResultsTabView(
	index: Int,
	viewModel: ProductSearchResultsTabViewModel,
	selected: Boolean
) {
	val title = viewModel.title.collectAsStateWithLifecycle()
	val subtitle = viewModel.resultsCount.collectAsStateWithLifecycle()

	// Alpha hides unselected panels rather than removing them, so every panel stays composed and
	// keeps its collected state.
	Column(
		Modifier
			.fillMaxSize()
			.padding(start = 24.dp, top = 40.dp, end = 24.dp)
			// All tabs are stacked; only the selected one is visible
			.alpha(if (selected) 1.0f else 0.0f)
	) {
		// The panel index is passed on so the header button can place itself in the tab row.
		TabTitle(index, viewModel.actionButton, selected)
		Column(
			Modifier
				.standardShadow(12.dp)
				.background(Color.White)
		) {
			// SpaceBetween pushes the icon and title to the start of the card row and the count
			// and filters to the end.
			Row(
				Modifier
					.fillMaxWidth()
					.padding(horizontal = 24.dp, vertical = 16.dp),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.CenterVertically
			) {
				Row(
					horizontalArrangement = Arrangement.spacedBy(8.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					// The icon has no content description because it is decorative, and it is
					// tinted to match the title text.
					Image(
						painterResource(R.drawable.ic_search_results),
						null,
						Modifier.size(16.dp),
						colorFilter = ColorFilter.tint(Color.contentColor)
					)
					Text(
						title.value,
						color = Color.contentColor,
						style = ThemeTokens.typography.heading(TextSize.Large, FontWeight.Bold)
					)
				}
				Row(
					horizontalArrangement = Arrangement.spacedBy(16.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					// The count text is left out while the flow holds null.
					subtitle.value?.let {
						Text(
							it,
							color = Color.contentColor,
							style = ThemeTokens.typography.heading(TextSize.Large, FontWeight.Bold)
						)
					}
					// The filter bar of the list, when it has filter options
					viewModel.resultsSource?.let { FilterBarView(it) }
				}
			}
			// resultCount holds the selected entry of resultItems.
			ItemListView(viewModel.resultItems[viewModel.resultCount.collectAsStateWithLifecycle().value], Color.White)
		}
	}
}

@Composable
fun TabTitle(
	index: Int,
	title: ButtonModel<String>,
	selected: Boolean
) {
	// Tab width also sets each tab's offset: index 2 starts 700dp from the start edge, right after
	// the tabs at 0 and 350dp.
	val tabWidth = 350.dp
	// The first tab rounds its top-start corner, the others their top-end corner
	val shape = if (index == 0) {
		RoundedCornerShape(topStart = 4.dp)
	} else {
		RoundedCornerShape(topEnd = 4.dp)
	}
	// The content lambda receives the text to show; a selected tab gets a white background and
	// bold text, and the others get the tab background colour and regular weight.
	PilotButton(
		pilotButton = title,
		modifier = Modifier
			.padding(start = tabWidth * index)
			.background(if (selected) Color.White else Color.tabBackground, shape)
			.width(tabWidth)
			.height(60.dp),
	) { content ->
		Text(
			content,
			Modifier.align(Alignment.Center),
			textAlign = TextAlign.Center,
			style = if (selected) {
				ThemeTokens.typography.body(TextSize.Medium, FontWeight.Bold)
			} else {
				ThemeTokens.typography.body(TextSize.Medium, FontWeight.Regular)
			}
		)
	}
}
