/*
 * Collects filters, a phrase and an optional sort order through chained setters, then builds
 * SearchCriteria. If no sort order was set, build asks the injected defaultSort, passing the
 * current filters, phrase and catalogSorting.
 */
package app.search3

import search.viewdata.Filter as Filter2
import search.viewdata.ItemCategory
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder

class SearchRequestBuilder internal constructor(
    private val catalogSorting: ItemCategory,
    private val defaultSort: (filters: List<Filter2>, phrase: String, categoryRoot: ItemCategory) -> List<SortOrder>,
) {
    /**
     * Null means unset, so build falls back to defaultSort, and setSortOrder(null) brings that
     * fallback back.
     */
    private var sortOrder: List<SortOrder>? = null
    private var filters: List<Filter2> = listOf()
    private var phrase: String = ""
    /**
     * Page number and size have no setters, so every built criteria asks for page 1 with 24 items.
     */
    private var pageNumber: Int = 1
    private var pageSize: Int = 24

    fun addFilter(filter: Filter2) = addFilters(listOf(filter))

    fun addFilters(filters: List<Filter2>): SearchRequestBuilder {
        // Appends the new filters and keeps any duplicates, whereas setFilters replaces the whole
        // list.
        this.filters = this.filters.plus(filters)
        return this
    }

    fun build(): SearchCriteria = SearchCriteria(
        filters = filters,
        phrase = phrase,
        currentPage = pageNumber,
        pageSize = pageSize,
        sortOrder = sortOrder ?: defaultSort(filters, phrase, catalogSorting)
    )

    fun setFilters(filters: List<Filter2>): SearchRequestBuilder {
        this.filters = filters
        return this
    }

    fun setPhrase(phrase: String): SearchRequestBuilder {
        this.phrase = phrase
        return this
    }

    fun setSortOrder(sortOrder: List<SortOrder>?): SearchRequestBuilder {
        this.sortOrder = sortOrder
        return this
    }
}
