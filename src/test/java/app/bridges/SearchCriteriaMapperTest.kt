package app.bridges

import org.junit.Assert.assertEquals
import org.junit.Test
import product.filter.FilterGroup
import product.filter.RangeFilter
import search.viewdata.Filter
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.SearchCriteria

class SearchCriteriaMapperTest {

    private val red = FilterChoice("Red", "red", 3)
    private val white = FilterChoice("White", "white", 5)

    // A search keeps its filters when it goes to the catalogue page DTO and back: a range and
    // multiple-choice filter splits into a range filter and a choice group, and the group's
    // selection and choices come back in place.
    @Test
    fun roundTripSplitsCombinedFilterAndKeepsSelection() {
        val criteria = SearchCriteria(
            filters = listOf(
                Filter.RangeAndMultipleChoiceFilter(
                    key = "price", label = "Price", filterType = FilterType.ATTRIBUTE,
                    rangeKey = "price_range", rangeSelected = 10 to 20, range = 0 to 100,
                    multipleChoiceKey = "colour", multipleChoiceSelected = listOf(red), choices = listOf(red, white),
                )
            ),
            currentPage = 2, pageSize = 12, sortOrder = emptyList(),
        )

        val page = SearchCriteriaMapper.toSearchCriteriaDto(criteria)
        assertEquals(2, page.items.size)
        val range = page.items[0] as RangeFilter
        assertEquals(10, range.lower.min)
        assertEquals(100, range.upper.max)
        assertEquals(listOf("red"), (page.items[1] as FilterGroup).attributes.map { it.code })

        val back = SearchCriteriaMapper.toSearchCriteriaModel(page)
        assertEquals(2, back.currentPage)
        assertEquals(12, back.pageSize)
        assertEquals(Filter.RangeFilter("price_range", "Price", true, FilterType.ATTRIBUTE, 10 to 20, 0 to 100), back.filters[0])
        val group = back.filters[1] as Filter.MultipleChoiceFilter
        assertEquals(listOf(red), group.selected)
        assertEquals(listOf(red, white), group.choices)
    }
}
