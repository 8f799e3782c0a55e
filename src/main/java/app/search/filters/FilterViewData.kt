/*
 * Holds a count together with a list of filters as one value.
 */
package app.search.filters

import search.viewdata.Filter as Filter2

data class FilterViewData(val count: Int, val filters: List<Filter2>)
