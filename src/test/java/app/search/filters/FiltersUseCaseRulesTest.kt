/*
 * Tests FiltersUseCaseImpl rules on hand-built criteria: which filters count as selected, which
 * child filters are dropped, how applied filters are ordered, and how facet and product results
 * become filter view data. Dependencies that a rule should not touch are proxies that fail on any
 * call. The flow-based tests feed single canned flows through proxies that answer every call with
 * one value.
 */
package app.search.filters

import app.catalog.FacetFilterFactory
import app.search.categories.CategoriesInformationProvider
import app.product.fragments.ProductAttributesFragment
import app.product.fragments.ProductFacetsFragment
import app.product.fragments.ProductViewFragment
import app.product.fragments.ProductViewPriceFragment
import app.search.graphql.FacetsQuery
import app.search.graphql.ProductSearchQuery
import i18n.I18n
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Test
import search.viewdata.Filter
import search.viewdata.Filter.MultipleChoiceFilter
import search.viewdata.Filter.RangeFilter
import search.viewdata.Filter.SingleChoiceFilter
import search.viewdata.FilterChoice
import search.viewdata.FilterType
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder
import product.search.ProductsSearchRepository
import search2.SearchStats
import result.Result
import java.lang.reflect.Proxy

class FiltersUseCaseRulesTest {
    /**
     * Every overload answers the bare translation key, so labels built by the use case and the
     * facet factory equal their keys.
     */
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    // The rules under test read no repository; any call to one fails the test.
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unexpected ${method.name}") } as T

    /**
     * The proxy ignores the method and its arguments and returns the same value for every call,
     * here a single prepared flow.
     */
    private inline fun <reified T> returning(value: Any): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> value } as T

    /**
     * Only the translator and the facet factory are real; the five other slots throw when used, so
     * these rules must work from the criteria alone.
     */
    private val useCase = FiltersUseCaseImpl(i18n, unused(), unused(), unused(), unused(), FacetFilterFactory(i18n), unused())

    private val a = FilterChoice("A", "a")
    /**
     * Builds a multiple-choice attribute filter whose only choice is a; called with no selections,
     * it is a filter the user has not set.
     */
    private fun choice(key: String, vararg selected: FilterChoice) =
        MultipleChoiceFilter(key, filterType = FilterType.ATTRIBUTE, selected = selected.toList(), choices = listOf(a))
    private fun criteria(vararg filters: Filter) = SearchCriteria(filters = filters.toList(), sortOrder = emptyList())

    @Test
    fun onlyVisibleFiltersWithASelectionAreCounted() {
        // A lower bound of 10 with no upper bound still counts as a selection.
        val price = RangeFilter(ProductAttribute.PRICE.key, filterType = FilterType.ATTRIBUTE, selected = 10 to null, range = 0 to 100)
        val country = choice(ProductAttribute.PAYS_ORIGINE.key, a)
        val empty = SingleChoiceFilter("colour", filterType = FilterType.ATTRIBUTE, choices = listOf(a))

        // A list search hides the price filter, so only the country counts.
        assertEquals(1, useCase.getTotalCount(criteria(price, country, empty)))
        // A SKU search is a product search: price shows and counts, the SKU filter itself is hidden.
        assertEquals(2, useCase.getTotalCount(criteria(price, country, empty, choice(ProductAttribute.SKU.key, a))))
    }

    @Test
    fun aChildFilterStaysOnlyWhileItsParentHasASelectionAndAppliedFiltersComeFirst() {
        val region = choice(ProductAttribute.REGION_ORIGINE.key)
        val colour = choice("colour")

        // With country present but unselected, the region filter is dropped and colour, which
        // depends on nothing, stays; once country has a selection, both stay.
        assertEquals(listOf(colour), useCase.dropSupersededFilters(listOf(region, colour), criteria(choice(ProductAttribute.PAYS_ORIGINE.key))))
        assertEquals(listOf(region, colour), useCase.dropSupersededFilters(listOf(region, colour), criteria(choice(ProductAttribute.PAYS_ORIGINE.key, a))))

        val applied = choice("sweetness", a)
        val replaced = choice("colour", a)
        // Applied filters lead the result. The applied colour is left out because the given list
        // already holds a colour filter, and that unselected version is kept.
        assertEquals(listOf(applied, colour), useCase.excludeAppliedFilters(listOf(colour), criteria(applied, replaced)))
    }

    @Test
    fun aSearchWhoseFacetsGiveNoFilterStillEmitsItsCount() {
        val facets = FacetsQuery.FacetsData(FacetsQuery.FacetsProductSearch(listOf(null), 7))
        val search = FiltersUseCaseImpl(
            i18n, returning<SearchStats>(flowOf(Result.success(facets))), returning<CategoriesInformationProvider>(emptyFlow<Nothing>()),
            unused(), unused(), FacetFilterFactory(i18n), unused()
        )

        assertEquals(Result.success(FilterViewData(7, emptyList())), runBlocking { search.observeFilterViewData(criteria()).first() })
    }

    @Test
    fun aPriceRangeOffersTheWholeSpanOfPricesWhileASelectionIsApplied() {
        val bucket = ProductFacetsFragment.Bucket("RangeBucket", "0-10", null, ProductFacetsFragment.OnRangeBucket(1, 0.0, 10.0), null)
        val facets = FacetsQuery.FacetsData(FacetsQuery.FacetsProductSearch(
            listOf(FacetsQuery.FacetsFacet("Aggregation", ProductFacetsFragment(ProductAttribute.PRICE.key, listOf(bucket), "Price"))), 4
        ))
        // The catalogue's prices; a search keeps those in its price selection and sorts them.
        val prices = listOf(5.0, 20.0, 30.0, 100.0)
        // Takes the first range filter's selection from the asked criteria and keeps the prices
        // inside it. It answers the lowest or highest of those by the single sort order, with the
        // number found as the total; single() throws unless exactly one order is sent.
        val products = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductsSearchRepository::class.java)) { _, _, args ->
            val asked = args[0] as SearchCriteria
            val (from, to) = asked.filters.filterIsInstance<RangeFilter>().firstOrNull()?.selected ?: (null to null)
            val found = prices.filter { (from == null || it >= from) && (to == null || it <= to) }
            // For example, with no price selection an ascending query gets 5.0 and a descending
            // one 100.0, while a 20 to 30 selection would give 20.0 and 30.0.
            val price = if (asked.sortOrder.single().direction == SortOrder.SortDirection.ASC) found.min() else found.max()
            val view = ProductViewFragment("SimpleProductView", null, null, null, null, ProductViewFragment.Price("ProductViewPrice",
                ProductViewPriceFragment(ProductViewPriceFragment.Final(ProductViewPriceFragment.Amount(price)), null)), ProductAttributesFragment(emptyList()))
            flowOf(Result.success(ProductSearchQuery.Data(ProductSearchQuery.ProductSearch(found.size,
                listOf(ProductSearchQuery.Item(ProductSearchQuery.ProductView("SimpleProductView", view))), null))))
        } as ProductsSearchRepository
        val search = FiltersUseCaseImpl(
            i18n, returning<SearchStats>(flowOf(Result.success(facets))), returning<CategoriesInformationProvider>(emptyFlow<Nothing>()),
            products, unused(), FacetFilterFactory(i18n), unused()
        )
        val applied = RangeFilter(ProductAttribute.PRICE.key, filterType = FilterType.ATTRIBUTE, selected = 20 to 30, range = 5 to 100)

        // The SKU choice makes this a product search, so the price filter is shown.
        val filters = runBlocking { search.observeFilterViewData(criteria(applied, choice(ProductAttribute.SKU.key, a))).first() }
        val price = (filters as Result.Success).value.filters.filterIsInstance<RangeFilter>().single()
        // A span of 5 to 100 is the whole catalogue, not the 0 to 10 bucket or 20 to 30. So the
        // price queries were sent without the applied selection, while the selection itself stays
        // on the filter.
        assertEquals(5 to 100, price.range)
        assertEquals(20 to 30, price.selected)
    }
}
