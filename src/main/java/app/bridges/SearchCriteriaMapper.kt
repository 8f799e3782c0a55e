/*
 * Converts filter pages in both directions between the product.filter DTOs and the search.viewdata
 * SearchCriteria model. Going to the model, each FilterItem becomes one Filter2. Going back, each
 * Filter2 becomes one or two FilterItems, flattened into one list, with page and page size copied
 * unchanged. Small helpers convert choices and filter types for both sides. Sort order is carried
 * in neither direction.
 */
package app.bridges

import product.filter.FilterGroup
import product.filter.FilterItem
import product.filter.FilterOption
import product.filter.FilterPage
import product.filter.RangeValue as FilterRange
import product.filter.OptionFilter
import product.filter.RangeFilter
import search.viewdata.Filter as Filter2
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.SearchCriteria

object SearchCriteriaMapper {
    fun toSearchCriteriaModel(searchCriteria: FilterPage) : SearchCriteria {
        // sortOrder always starts empty: nothing is read from the page for it, and
        // toSearchCriteriaDto does not pass it back.
        return SearchCriteria(
            filters = searchCriteria.items.map(::toFilterModel),
            currentPage = searchCriteria.page,
            pageSize = searchCriteria.pageSize,
            sortOrder = emptyList()
        )
    }

    /**
     * enabled comes from isSelected in every branch. For ranges, lower holds the chosen bounds and
     * upper the full bounds, so lower 10..20 with upper 0..100 gives selected (10, 20) and range
     * (0, 100). Group attributes become the selected choices and categories the available ones.
     */
    private fun toFilterModel(filter: FilterItem): Filter2 {
        return when (filter) {
            is FilterGroup -> Filter2.MultipleChoiceFilter(
                key = filter.key,
                label = filter.label,
                enabled = filter.isSelected,
                filterType = toFilterTypeModel(filter.type),
                selected = filter.attributes.map(::toChoiceModel),
                choices = filter.categories.map(::toChoiceModel)
            )
            is RangeFilter -> Filter2.RangeFilter(
                key = filter.key,
                label = filter.label,
                enabled = filter.isSelected,
                filterType = toFilterTypeModel(filter.type),
                selected = filter.lower.let{ Pair(it.min, it.max) },
                range = filter.upper.let{ Pair(it.min, it.max) }
            )
            is OptionFilter -> Filter2.SingleChoiceFilter(
                key = filter.key,
                label = filter.label,
                enabled = filter.isSelected,
                filterType = toFilterTypeModel(filter.type),
                selected = filter.option?.let(::toChoiceModel),
                choices = filter.options.map(::toChoiceModel)
            )
            // Unknown filter kinds become an empty single-choice filter
            else -> Filter2.SingleChoiceFilter(key = "", filterType = FilterType.ATTRIBUTE, choices = emptyList())
        }
    }

    private fun toChoiceModel(choice: FilterOption) = FilterChoice(
        label = choice.label,
        value = choice.code,
        count = choice.count
    )

    /**
     * Written without else, so a new product.filter.FilterType value will not compile until it is
     * mapped here and in toFilterTypeDto.
     */
    private fun toFilterTypeModel(filterType: product.filter.FilterType) = when (filterType) {
        product.filter.FilterType.ATTRIBUTE -> search.viewdata.FilterType.ATTRIBUTE
        product.filter.FilterType.CATEGORY -> search.viewdata.FilterType.CATEGORY
    }

    fun toSearchCriteriaDto(searchCriteria: SearchCriteria) = FilterPage(
        searchCriteria.filters.flatMap(::toFilterDtos),
        searchCriteria.currentPage,
        searchCriteria.pageSize
    )

    /**
     * Returns a list because one model filter can need two DTOs, and the when must cover every
     * Filter2 kind since it has no else. Arguments are positional, so they must follow each DTO
     * constructor's parameter order. Example: a RangeAndMultipleChoiceFilter becomes a RangeFilter
     * under rangeKey and a FilterGroup under multipleChoiceKey. Reading these back through
     * toSearchCriteriaModel gives two separate filters, not the combined one.
     */
    private fun toFilterDtos(filter: Filter2): List<FilterItem> {
        return when(filter) {
            is Filter2.MultipleChoiceFilter -> listOf(FilterGroup(
                filter.key,
                filter.label,
                filter.enabled,
                toFilterTypeDto(filter.filterType),
                filter.selected.map(::toChoiceDto),
                filter.choices.map(::toChoiceDto)
            ))
            is Filter2.RangeFilter -> listOf(RangeFilter(
                filter.key,
                filter.label,
                filter.enabled,
                toFilterTypeDto(filter.filterType),
                FilterRange(filter.selected.first, filter.selected.second),
                FilterRange(filter.range.first, filter.range.second)
            ))
            is Filter2.SingleChoiceFilter -> listOf(OptionFilter(
                filter.key,
                filter.label,
                filter.enabled,
                toFilterTypeDto(filter.filterType),
                filter.selected?.let(::toChoiceDto),
                filter.choices.map(::toChoiceDto)
            ))
            // Split into a range filter and an unlabelled multiple-choice filter
            is Filter2.RangeAndMultipleChoiceFilter -> listOf(RangeFilter(
                filter.rangeKey,
                filter.label,
                filter.enabled,
                toFilterTypeDto(filter.filterType),
                FilterRange(filter.rangeSelected.first, filter.rangeSelected.second),
                FilterRange(filter.range.first, filter.range.second)
            ), FilterGroup(
                filter.multipleChoiceKey,
                null,
                filter.enabled,
                toFilterTypeDto(filter.filterType),
                filter.multipleChoiceSelected.map(::toChoiceDto),
                filter.choices.map(::toChoiceDto)
            ))
        }
    }

    private fun toChoiceDto(choice: FilterChoice) = FilterOption(
        choice.label,
        choice.value,
        choice.count
    )

    private fun toFilterTypeDto(filterType: FilterType) = when (filterType) {
        FilterType.ATTRIBUTE -> product.filter.FilterType.ATTRIBUTE
        FilterType.CATEGORY -> product.filter.FilterType.CATEGORY
    }
}
