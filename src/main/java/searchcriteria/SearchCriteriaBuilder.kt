/*
 * Collects filter groups, sort orders and paging for a search query, then turns them into a flat
 * map from bracketed parameter names to values. Each setter returns the builder so calls can be
 * chained, and nothing is read until build walks the stored lists in insertion order. Filter
 * groups and sort orders only accumulate, since none can be removed, and calling build twice gives
 * equal maps.
 */
package searchcriteria

class SearchCriteriaBuilder {

    private val filterGroups: MutableList<FilterGroup> = mutableListOf()
    private val sortOrders: MutableList<SortOrder> = mutableListOf()
    /**
     * Defaults to page 1 with 10 items when the setters are not called. Neither value is checked,
     * so zero or negative numbers pass straight through.
     */
    private var page = 1
    private var pageSize = 10

    fun setPage(page: Int): SearchCriteriaBuilder {
        this.page = page
        return this
    }

    fun addFilterGroup(filterGroup: FilterGroup): SearchCriteriaBuilder {
        this.filterGroups.add(filterGroup)
        return this
    }

    fun setPageSize(size: Int): SearchCriteriaBuilder {
        this.pageSize = size
        return this
    }

    fun addSortOrder(field: String, direction: Direction): SearchCriteriaBuilder {
        this.sortOrders.add(SortOrder(field, direction))
        return this
    }

    // Flattens the criteria into indexed query parameters.
    fun build(): Map<String, Any> {
        val resultMap: MutableMap<String, Any> = mutableMapOf()

        resultMap["searchCriteria[currentPage]"] = page
        resultMap["searchCriteria[pageSize]"] = pageSize

        var groupIndex = 0
        for (filterGroup in filterGroups) {
            var filterIndex = 0
            for (filter in filterGroup.filters) {
                // Indices restart at 0 in each group, so the second filter of the first group
                // becomes searchCriteria[filterGroups][0][filters][1][field].
                resultMap["searchCriteria[filterGroups][$groupIndex][filters][$filterIndex][field]"] =
                    filter.field
                resultMap["searchCriteria[filterGroups][$groupIndex][filters][$filterIndex][value]"] =
                    filter.value
                // The conditionType key is written only when a condition is given; otherwise no
                // such key appears for this filter.
                filter.conditionType?.let {
                    resultMap["searchCriteria[filterGroups][$groupIndex][filters][$filterIndex][conditionType]"] =
                        it.value
                }
                filterIndex++
            }
            groupIndex++
        }

        var sortIndex = 0
        // Sort orders keep the order they were added in, so adding the same field twice gives two
        // entries with separate indices.
        for (sorting in sortOrders) {
            resultMap["searchCriteria[sortOrders][$sortIndex][field]"] = sorting.field
            resultMap["searchCriteria[sortOrders][$sortIndex][direction]"] = sorting.direction.value
            sortIndex++
        }

        return resultMap
    }

    data class FilterGroup(val filters: List<Filter>)

    data class Filter(
        val field: String,
        val value: String,
        val conditionType: ConditionType? = null
    )

    data class SortOrder(
        val field: String,
        val direction: Direction
    )

    enum class Direction(val value: String) {
        ASC("asc"), DESC("desc")
    }

    enum class ConditionType(val value: String) {
        EQ("eq"),
        IN("in"),
        FINSET("finset"),
        FROM("from"),
        TO("to"),
        GT("gt"),
        LT("lt"),
        GTEQ("gteq"),
        LTEQ("lteq"),
        LIKE("like"),
        NLIKE("nlike"),
        NULL("null"),
        NOTNULL("notnull")
    }

    companion object {
        /**
         * Shortcut for a group holding a single filter; for example, create("status", "1",
         * ConditionType.EQ) yields one group whose filter has field status, value 1 and condition
         * eq.
         */
        fun create(
            field: String,
            value: String,
            conditionType: ConditionType? = null
        ): FilterGroup {
            return FilterGroup(listOf(Filter(field, value, conditionType)))
        }
    }
}
