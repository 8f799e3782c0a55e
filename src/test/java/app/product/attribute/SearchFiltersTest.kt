/*
 * Checks ProductAttributes on two jobs: turning search criteria into query clauses, and reading
 * review ratings from a product attributes fragment.
 */
package app.product.attribute

import app.product.fragments.ProductAttributesFragment
import app.search.SearchClauseInput
import app.search.SearchRangeInput
import com.apollographql.apollo3.api.Optional
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import search.viewdata.Filter
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.SearchCriteria

/** How the chosen filters become the clauses of the catalogue query. */
class SearchFiltersTest {
    @Test
    fun selectedFiltersBecomeClausesAndTheDeepestCategoryComesLast() {
        // The cases are a multiple choice with two selections, one with none, a single choice, a
        // price range open at the top, and two category levels.
        val filters = listOf(
            Filter.MultipleChoiceFilter("pays_origine", filterType = FilterType.ATTRIBUTE,
                selected = listOf(FilterChoice("France", "FR"), FilterChoice("Italie", "IT")), choices = emptyList()),
            Filter.MultipleChoiceFilter("cepage", filterType = FilterType.ATTRIBUTE, selected = emptyList(), choices = emptyList()),
            Filter.SingleChoiceFilter("catalog_type", filterType = FilterType.ATTRIBUTE, selected = FilterChoice(null, "1"), choices = emptyList()),
            Filter.RangeFilter("price", filterType = FilterType.ATTRIBUTE, selected = 10 to null, range = 0 to 100),
            Filter.SingleChoiceFilter("categoryPath_level_2", filterType = FilterType.CATEGORY, selected = FilterChoice(null, "wine"), choices = emptyList()),
            Filter.SingleChoiceFilter("categoryPath_level_3", filterType = FilterType.CATEGORY, selected = FilterChoice(null, "wine/red"), choices = emptyList()),
        )
        // Selected choices become an `in` clause and a single choice an eq clause; the empty
        // selection gives no clause. The range carries only its lower end, as 10.0. Of the two
        // category levels, only the deepest, wine/red, survives, renamed categoryPath and placed
        // last.
        assertEquals(listOf(
            SearchClauseInput("pays_origine", `in` = Optional.present(listOf("FR", "IT"))),
            SearchClauseInput("catalog_type", eq = Optional.present("1")),
            SearchClauseInput("price", range = Optional.present(SearchRangeInput(from = Optional.present(10.0)))),
            SearchClauseInput("categoryPath", eq = Optional.present("wine/red")),
        ), ProductAttributes.toSearchFilters(SearchCriteria(filters = filters, sortOrder = emptyList())))
    }

    @Test
    fun aTileReadsANumericRatingAndGivesNoCountForADecimal() {
        // The average comes as the Int 84 and the count as the text "2.5", which is not a whole
        // number.
        val fragment = ProductAttributesFragment(listOf(
            ProductAttributesFragment.Attribute(null, "reviews_average_rating", 84),
            ProductAttributesFragment.Attribute(null, "reviews_count_rating", "2.5"),
        ))
        // The expected 4.2 is 84 divided by 20.
        assertEquals(4.2, ProductAttributes.averageRating(fragment)!!, 0.0)
        // A decimal count gives null rather than a truncated 2.
        assertNull(ProductAttributes.parseIntAttribute(fragment, ProductAttribute.REVIEWS_COUNT))
    }
}
