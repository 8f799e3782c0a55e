/*
 * Tests DeeplinkSearchCriteriaFactoryImpl with a real FacetFilterFactory over a translator that
 * echoes keys, and with proxy collaborators that throw on any call. The first test maps the
 * phrase, the sort order and a price range from a parameter map, and ignores tracking parameters.
 * The second answers getSearchFacets with a default sort and shows that an unknown sort direction
 * keeps that default.
 */
package app.catalog

import app.categories.SearchCategoryDataSource
import app.search.filters.CatalogSearchUseCase
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import search.viewdata.Catalog
import search.viewdata.Filter
import search.viewdata.SortOrder

/** A web search link opened in the app: its query becomes the search criteria. */
class DeeplinkSearchCriteriaFactoryImplTest {
    private val i18n = object : I18n {
        // Echoing the key makes every label equal to its translation key.
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    private val factory = DeeplinkSearchCriteriaFactoryImpl(FacetFilterFactory(i18n), unused<CatalogSearchUseCase>(), unused<SearchCategoryDataSource>())

    @Test
    fun phraseSortAndPriceRangeAreReadAndTrackingParametersIgnored() = runBlocking {
        // price_asc splits into the field price and the direction ASC, and 10-20 becomes the range
        // 10 to 20. utm_source yields no filter.
        val criteria = factory.createFromParameters(
            Catalog.PRODUCT,
            mapOf(
                "phrase" to listOf("merlot"),
                "sortOrder" to listOf("price_asc"),
                "price" to listOf("10-20"),
                "utm_source" to listOf("newsletter"),
            ),
        )
        assertEquals("merlot", criteria.phrase)
        assertEquals(listOf(SortOrder("price", SortOrder.SortDirection.ASC)), criteria.sortOrder)
        val price = criteria.filters.filterIsInstance<Filter.RangeFilter>().single { it.key == "price" }
        assertEquals(10 to 20, price.selected)
        assertTrue(criteria.filters.none { it.key.startsWith("utm") })
    }

    @Test
    fun anUnknownSortDirectionKeepsTheDefaultSortOrder() = runBlocking {
        val defaultSort = listOf(SortOrder("relevance", SortOrder.SortDirection.DESC))
        // Only getSearchFacets answers, with the default sort list; any other member throws with
        // its name.
        val filtersUseCase = Proxy.newProxyInstance(CatalogSearchUseCase::class.java.classLoader, arrayOf(CatalogSearchUseCase::class.java)) { _, method, _ ->
            if (method.name == "getSearchFacets") defaultSort else error("unused: ${method.name}")
        } as CatalogSearchUseCase
        // The direction cheapest is not recognised, so the sort from getSearchFacets stays.
        val criteria = DeeplinkSearchCriteriaFactoryImpl(FacetFilterFactory(i18n), filtersUseCase, unused<SearchCategoryDataSource>())
            .createFromParameters(Catalog.PRODUCT, mapOf("sortOrder" to listOf("price_cheapest")))
        assertEquals(defaultSort, criteria.sortOrder)
    }

    /**
     * unused builds a proxy for the reified interface. Every call on it throws with the member
     * name, toString and hashCode included, so a member that is reached names itself in the
     * failure.
     */
    private companion object {
        /** A collaborator whose members these rules never reach. */
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                error("unused: ${method.name}")
            } as T
    }
}
