/*
 * Applies filter edits to the search criteria stored for a token. Each action reads the current
 * criteria from one store, builds a new filter list, and writes a copy of the criteria through a
 * second store. Choice toggles also clear any filters whose keys map to the toggled filter as
 * their parent. Range edits replace, add or remove the single filter with the matching key.
 */
package app.search.filters

import app.search4.SearchCriteriaStore
import product.search.SearchCriteriaStore as SearchTokenRepository
import product.search.SearchToken
import search.viewdata.FilterChoice
import search.viewdata.Filter as Filter2

class FilterActionsImpl(
    private val searchTokenRepository: SearchTokenRepository,
    private val syncedSearchCriteriaUseCase: SearchCriteriaStore
) : FilterActions {
    override fun onChoiceToggled(
        searchToken: SearchToken,
        filter: Filter2.ChoiceFilter,
        choice: FilterChoice,
        isSelected: Boolean
    ) {
        // A token with no stored criteria makes the toggle a no-op, and nothing is saved.
        val criteria = searchTokenRepository.getCriteria(searchToken) ?: return
        // A filter that is not applied yet gets appended with the chosen value
        if (criteria.filters.none { it.key == filter.key }) {
            // Deselecting a filter that is not applied falls through to the mapping below, which
            // changes no entries but still strips the filter's child options before saving.
            if (isSelected) {
                when (filter) {
                    is Filter2.SingleChoiceFilter -> {
                        // Appends the filter with this choice as its only selection, then drops
                        // its dependent child filters.
                        val selectedFilters = criteria.filters + filter.copy(selected = choice)
                        val updatedCompletedFilter = selectedFilters.removeFilterOptions(filter = filter)
                        syncedSearchCriteriaUseCase.saveSearchCriteria(
                            searchToken,
                            criteria.copy(filters = updatedCompletedFilter)
                        )
                        // Without this return, the code below would save again from the original
                        // criteria, overwriting the appended filter.
                        return
                    }

                    is Filter2.MultipleChoiceFilter -> {

                        // A multiple-choice filter starts with a one-element selection list.
                        val selectedFilters = criteria.filters + filter.copy(selected = listOf(choice))
                        val updatedCompletedFilter = selectedFilters.removeFilterOptions(filter = filter)
                        syncedSearchCriteriaUseCase.saveSearchCriteria(
                            searchToken,
                            criteria.copy(filters = updatedCompletedFilter)
                        )
                        return
                    }

                }
            }
        }
        // For a filter that is already applied, only the entry with the same key is rewritten, and
        // every other filter passes through unchanged.
        val selectedFilters = criteria.filters.orEmpty().map {
            if (it is Filter2.ChoiceFilter && it.key == filter.key) {
                if (isSelected) {
                    when (it) {
                        is Filter2.SingleChoiceFilter -> {
                            it.copy(selected = choice)
                        }

                        is Filter2.MultipleChoiceFilter -> {
                            // Selecting adds the choice to the existing list, e.g. [A] plus B
                            // gives [A, B].
                            it.copy(selected = it.selected + choice)
                        }
                    }
                } else {
                    when (it) {
                        is Filter2.SingleChoiceFilter -> {
                            // Deselecting a single-choice filter removes the whole filter, because
                            // filterNotNull below drops this null.
                            null
                        }

                        is Filter2.MultipleChoiceFilter -> {
                            // Choices are matched by value, so every entry equal in value to the
                            // deselected choice is removed; an emptied list still keeps the filter
                            // in place.
                            it.copy(selected = it.selected.filterNot { filterChoice ->
                                filterChoice.value == choice.value
                            })
                        }
                    }
                }
            } else it
        }.filterNotNull()
        // Child filters are cleared on every toggle, whether the choice was selected or
        // deselected.
        val updatedCompletedFilter = selectedFilters.removeFilterOptions(filter = filter)
        syncedSearchCriteriaUseCase.saveSearchCriteria(
            searchToken,
            criteria.copy(filters = updatedCompletedFilter)
        )
    }

    override fun onRangeChanged(
        searchToken: SearchToken,
        filter: Filter2.RangeFilter,
        min: Int?,
        max: Int?
    ) {
        val criteria = searchTokenRepository.getCriteria(searchToken) ?: return
        // Index of the first filter with the same key, or null when no filter has that key.
        val filterIndex = criteria.filters.orEmpty().map { it.key }.indexOf(filter.key)
            .let { if (it == -1) null else it }
        val filters = criteria.filters.orEmpty()
        val stuff: MutableList<Filter2> = filters.toMutableList()
        // The normalized copy is built even when the removal branch leaves it unused.
        val filter2 = filter.copy(selected = normalizeRange(min, max))
        // Clearing both bounds removes the filter; if the filter is absent, the list is left as it
        // was.
        if (min == null && max == null) {
            if (filterIndex != null) stuff.removeAt(filterIndex)
        } else if (filterIndex != null) {
            // Replacing in place keeps the filter's position in the list.
            stuff[filterIndex] = filter2
        } else {
            stuff.add(filter2)
        }
        // Unlike choice toggles, range edits leave child filters untouched.
        syncedSearchCriteriaUseCase.saveSearchCriteria(searchToken, criteria.copy(filters = stuff))
    }

    /**
     * Swapped bounds are not exchanged: min becomes max minus 9, so min 50 and max 20 give (11,
     * 20). Both values are then clamped at zero, so min 5 and max 3 give (-6, 3) and finally (0,
     * 3). A null bound stays null.
     */
    private fun normalizeRange(min: Int?, max: Int?): Pair<Int?, Int?> {
        // Ensure min <= max
        val (minVal, maxVal) = if (min != null && max != null && min > max) {
            max - 9 to max
        } else {
            min to max
        }

        // Prevent values below zero
        val minValPositive = minVal?.coerceAtLeast(0)
        val maxValPositive = maxVal?.coerceAtLeast(0)

        return minValPositive to maxValPositive
    }


    // Drops the filters whose keys are mapped to the given filter's key as their parent
    private fun List<Filter2>.removeFilterOptions(filter: Filter2): List<Filter2> {
        // The child key set is recomputed from the map for each list item, and a filter with no
        // children leaves the list unchanged.
        return filterNot { item ->
            FiltersUseCaseImpl.parentChildKeys
                .filterValues { it == filter.key }
                .keys
                .any { item.key == it }
        }
    }

}
