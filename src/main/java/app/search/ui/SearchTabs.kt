package app.search.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import itemlist.SearchFilterState
import tags.AvailabilityTag
import ui.components.PillSwitchView
import widgets.Option

/**
 * The tab strip of a results screen: one pill a tab, in tab order, the selected one switched on.
 * Tapping a pill hands the choice to the state, which selects that tab.
 */
@Composable
fun SearchTabs(state: SearchFilterState) {
    val options by state.filterOptions.collectAsStateWithLifecycle()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        options.forEach { option ->
            val pill = remember(option) { Option(option.isSelected, AvailabilityTag(option.label), option.action) }
            PillSwitchView(pill)
        }
    }
}
