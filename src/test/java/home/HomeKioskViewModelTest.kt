/*
 * Checks that HomeKioskViewModel turns a configured category into level search results, using
 * interfaces answered by dynamic proxies. The environment bridge names the refresh and top-picks
 * category ids. The category source emits Loading then Success for the requested id, with a URL
 * path except for "picks". The criteria factory logs its arguments and returns an empty catalog.
 */
package home

import app.catalog.CriteriaFactory
import app.catalog.EmptyCatalogSearchFactory
import app.categories.SearchCategoryDataSource
import app.categories.SearchCategoryViewData
import app.store2.EnvironmentBridge
import app.store2.SearchFeature
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.Result
import java.lang.reflect.Proxy

class HomeKioskViewModelTest {
    /**
     * One entry per criteria-factory call, holding that call's arguments in order.
     */
    private val levelCriteria = mutableListOf<List<Any?>>()

    /**
     * Every call on the proxy, Object methods included, is answered by answer with the method name
     * and its arguments.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) })

    private fun category(id: String, urlPath: String?) = SearchCategoryViewData(
        id = id, name = "Category $id", count = 12, level = 2, urlPath = urlPath, imageResource = null,
        navigationType = SearchCategoryViewData.NavigationType.SEARCH_RESULTS,
    )

    private val kiosk = HomeKioskViewModel(
        environmentBridge = proxy(EnvironmentBridge::class.java) { name, _ ->
            when (name) {
                "getRefreshCategoryId" -> "refresh"
                "getTopPicksCategoryId" -> "picks"
                else -> null
            }
        },
        categoriesUseCase = proxy(SearchCategoryDataSource::class.java) { _, args ->
            val id = args!![0] as String
            // The first argument is the category id; "refresh" gets "/wine/refresh", while "picks"
            // gets a null urlPath.
            flowOf(Result.Loading(), Result.Success(category(id, if (id == "picks") null else "/wine/$id")))
        },
        searchCriteriaFactory = proxy(CriteriaFactory::class.java) { _, args ->
            levelCriteria += args!!.toList()
            // Returns an empty catalog, so the results checked below come from the category
            // itself.
            EmptyCatalogSearchFactory().emptyCatalog()
        },
    )

    @Test
    fun kioskRefreshOpensItsCategoryAsLevelResults() {
        val results = runBlocking { kiosk.refreshState() }!!
        assertEquals(SearchFeature.REFINE_BY_CATEGORY, results.searchFeature)
        assertEquals(listOf("Category refresh" to 12), results.searchResults.map { it.title to it.count })
        // A single factory call got PRODUCT, the category's level 2, its URL path and its name.
        assertEquals(listOf(listOf<Any?>(search.viewdata.Catalog.PRODUCT, 2, "/wine/refresh", "Category refresh")), levelCriteria)
    }

    @Test
    fun aCategoryWithoutUrlPathOpensNothing() {
        // The top-picks category has no URL path, so refreshTopPicks returns null.
        assertNull(runBlocking { kiosk.refreshTopPicks() })
    }
}
