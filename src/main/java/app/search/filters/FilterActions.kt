/*
 * Declares the callbacks a filter UI uses to report choice toggles and range edits for the
 * criteria behind a search token.
 */
package app.search.filters

import product.search.SearchToken
import search.viewdata.FilterChoice
import search.viewdata.Filter as Filter2

interface FilterActions {
    fun onChoiceToggled(searchToken: SearchToken, filter: Filter2.ChoiceFilter, choice: FilterChoice, isSelected: Boolean)
    fun onRangeChanged(searchToken: SearchToken, filter: Filter2.RangeFilter, min: Int?, max: Int?)
}
