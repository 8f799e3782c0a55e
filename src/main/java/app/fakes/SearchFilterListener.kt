/*
 * Filter action handler whose choice-toggle and range-change callbacks both do nothing, so any
 * filter input it receives is discarded.
 */
package app.fakes

import app.search.filters.FilterActions
import product.search.SearchToken
import search.viewdata.Filter
import search.viewdata.FilterChoice

class SearchFilterListener : FilterActions {
    override fun onChoiceToggled(searchToken: SearchToken, filter: Filter.ChoiceFilter, choice: FilterChoice, isSelected: Boolean) = Unit
    override fun onRangeChanged(searchToken: SearchToken, filter: Filter.RangeFilter, min: Int?, max: Int?) = Unit
}
