/*
 * Runs the categories use case against reflective proxies and checks what it makes of a wines
 * category with three children. The total comes out as 45 and the child named empty is dropped.
 * The identification child is placed last, under a header of its own. Each proxy answers only the
 * calls the scenario needs and throws with the method name on any other, so an unexpected
 * dependency call fails the test. The environment proxy answers each String setting with that
 * setting's method name.
 */
package app.categories

import api.models.CategoryInformation
import api.models.CategoryInformationResponse
import api.models.CategoryInformationResponseElement
import app.catalog.EmptyCatalogSearchFactory
import app.product.attribute.ProductSearchListViewDataUseCase
import app.search.categories.CategoriesCountsResult
import app.search.categories.CategoriesInformationProvider
import app.search.categories.CategoryRepository
import app.search.graphql.CategoriesQuery
import app.search.graphql.FacetsQuery
import app.store2.EnvironmentBridge
import i18n.I18n
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import localization.Translatable
import org.junit.Assert.assertEquals
import org.junit.Test
import result.Result
import search2.SearchStats

/** A product category's sub-categories on the search screen. */
class CategoriesUseCaseImplTest {
    private val i18n = object : I18n {
        override fun translate(key: Translatable) = key.translationKey
        override fun translate(key: Translatable, vararg arguments: Pair<String, String>) = key.translationKey
        override fun translate(key: Translatable, count: Int) = key.translationKey
    }

    /** Configured category ids are the names of the settings that hold them. */
    private val environment = proxy<EnvironmentBridge> { name, returnType -> if (returnType == String::class.java) name else error("unused: $name") }

    /**
     * Used both as a child id in the input and as the expected last result, so the assertion
     * checks where this id lands in the output.
     */
    private val identification = "firstIdentificationCategoryId"

    /**
     * Builds each category from its id alone: the upper-cased id, a path under /wines and the same
     * fixed values elsewhere, so entries differ only by id.
     */
    private fun category(id: String) = CategoriesQuery.Category(id, id.uppercase(), 2, "wines", emptyList(), "/wines/$id")

    /**
     * Serves three categories, while the counts map holds red (40) and the identification id (5)
     * for a total of 45. "empty" has no count, which is the child the test expects to be dropped.
     */
    private val categories = proxy<CategoryRepository> { name, _ ->
        when (name) {
            "getCategories" -> flowOf(Result.Success(listOf(category(identification), category("empty"), category("red"))))
            "getCategoriesCounts" -> flowOf(Result.Success(CategoriesCountsResult(mapOf("red" to 40, identification to 5), 45)))
            else -> error("unused: $name")
        }
    }

    /**
     * Answers every call, whatever its name, with one element whose displayable children contain
     * only red.
     */
    private val information = proxy<CategoriesInformationProvider> { _, _ ->
        flowOf(Result.Success(CategoryInformationResponse(listOf(CategoryInformationResponseElement(displayableChildren = listOf(CategoryInformation("red")))))))
    }

    /**
     * Only getFacets is answered, with no facets and a total of 45, the same figure the counts
     * give.
     */
    private val facets = proxy<SearchStats> { name, _ ->
        if (name == "getFacets") flowOf(Result.Success(FacetsQuery.FacetsData(FacetsQuery.FacetsProductSearch(emptyList(), 45))))
        else error("unused: $name")
    }

    @Test
    fun emptyOnesAreDroppedAndIdentificationsCloseTheListUnderTheirHeader() = runBlocking {
        val useCase = CategoriesUseCaseImpl(
            categories, information, proxy { n, _ -> error("unused: $n") }, facets, EmptyCatalogSearchFactory(), environment,
            ProductSearchListViewDataUseCase(proxy { n, _ -> error("unused: $n") }, proxy { n, _ -> error("unused: $n") },
                proxy { n, _ -> error("unused: $n") }, environment, i18n),
            proxy { n, _ -> error("unused: $n") }, i18n,
        )
        // Lists the children as red, empty and the identification id. The expected output has no
        // empty entry and adds a header entry before the identification.
        val wines = SearchCategoryViewData("wines", "Vins", listOf("red", "empty", identification), urlPath = "/wines",
            imageResource = null, navigationType = SearchCategoryViewData.NavigationType.SUB_CATEGORIES)

        // first() takes only the first emission; the cast throws if that emission is not a
        // success.
        val results = (useCase.getSearchCategoryViewData(wines).first() as Result.Success).value
        // 45 is both the counts total and the facets total, so this check does not tell which of
        // the two the use case reads.
        assertEquals(45, results.totalCount)
        assertEquals(
            listOf("red", "espace_quebec_identifications_categories", identification),
            results.results.map {
                // Maps each result to a comparable id: categories by their category id, headers by
                // their own id. Anything else falls back to toString, so an unexpected item type
                // still shows in the failure message.
                when (it) {
                    is SearchCategoryItemViewData.Category -> it.searchCategory.id
                    is SearchCategoryItemViewData.Header -> it.id
                    else -> it.toString()
                }
            },
        )
    }

    /**
     * Creates an instance of interface T whose every method call is answered by answer with the
     * method's name and return type. Arguments are ignored, so the lambda must return a value
     * fitting that return type.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Class<*>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name, method.returnType)
        } as T
}
