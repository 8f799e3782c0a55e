/*
 * Pairs a display title with the sort orders it applies.
 */
package app.search.filters

import search.viewdata.SortOrder

data class SortOption(val title: String, val sortOrders: List<SortOrder>)
