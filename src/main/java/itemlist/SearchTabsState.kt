package itemlist

import flow.extensions.stateInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import result.Result
import result.dataOrNull
import viewmodel.viewModelScope
import widgets.Option

/**
 * The tab strip of a results screen with two or more catalogs: one option a tab, in tab order,
 * labelled with the tab title and, once the counts arrive, its result count ("Products (12)").
 * Counts are keyed by the tab id; choosing a tab hands its index to onSelect.
 */
class SearchTabsState(
    tabs: StateFlow<List<SearchTab>>,
    override val selectedIndex: StateFlow<Int>,
    private val onSelect: (Int) -> Unit,
    resultsCount: Flow<Result<Map<String, Int>, Throwable>>,
) : SearchFilterState() {

    private val counts: Flow<Map<String, Int>> =
        resultsCount.map { it.dataOrNull() ?: emptyMap() }.onStart { emit(emptyMap()) }

    override val filterOptions: StateFlow<List<Option<String>>> =
        combine(tabs, selectedIndex, counts, ::options)
            .stateInWhileSubscribed(viewModelScope, options(tabs.value, selectedIndex.value, emptyMap()))

    private fun options(tabs: List<SearchTab>, selected: Int, counts: Map<String, Int>) =
        tabs.mapIndexed { index, tab ->
            Option(
                isSelected = MutableStateFlow(index == selected),
                label = counts[tab.id]?.let { "${tab.displayTitle} ($it)" } ?: tab.displayTitle,
                action = { isSelected -> if (isSelected) onSelect(index) },
            )
        }
}
