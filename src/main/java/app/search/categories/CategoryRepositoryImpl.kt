/*
 * Serves category data as flows for the search feature. Category lists come from a cached GraphQL
 * source and are re-requested whenever the shopping state emits a new value. Product counts per
 * category come from the product search repository, which uses either URL-path criteria or
 * availability criteria. getCategory is a single-id call into getCategories, and the category
 * paths are read from the environment.
 */
package app.search.categories

import app.cache.CachePolicy
import fetcher.CachedResult
import app.catalog.CriteriaFactory
import search.viewdata.Catalog
import app.search.graphql.CategoriesQuery
import app.search.graphql.ProductCountSearchQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import product.search.ProductsSearchRepository
import datasource.livesearch.SearchQueryFactory
import app.cache.category.ApolloFileCache
import result.Result
import result.mapSuccess
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider

internal class CategoryRepositoryImpl(
    private val environment: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val categoriesGraphQLDataSource: ApolloFileCache,
    private val productSearchRepository: ProductsSearchRepository,
    private val searchCriteriaFactory: CriteriaFactory
) : CategoryRepository {

    // Non-null categories of the cached response, or an empty list
    private fun extractCategories(
        dataState: CachedResult<CategoriesQuery.CategoriesData>?
    ): List<CategoriesQuery.Category> {
        val categories = dataState?.data?.categories
        return categories?.filterNotNull() ?: emptyList()
    }

    // Maps each category id to its product count, skipping categories without products
    private fun parseCategoriesCounts(value: ProductCountSearchQuery.ProductSearch): CategoriesCountsResult {
        // Only the first facet whose attribute is "categories" is used; for example, buckets with
        // counts 3 and 0 give a one-entry map holding the count 3.
        val categoryCounts = value.facets
            ?.let { facets -> facets.firstOrNull { it?.attribute == "categories" } }
            ?.buckets
            ?.filterNotNull()
            ?.mapNotNull { bucket ->
                bucket.categoryView?.takeIf { it.count > 0 }?.let { it.categoryId to it.count }
            }
            ?.toMap()
            .orEmpty()

        // A missing total becomes 0 rather than failing the result.
        val count = value.totalCount ?: 0
        return CategoriesCountsResult(categoryCounts, count)
    }

    override fun getCategories(
        ids: List<String>?,
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<List<CategoriesQuery.Category>, Throwable>> {
        // flatMapLatest drops the previous cache observation when a new state arrives, so only the
        // request built from the latest state keeps emitting.
        return settingsServiceBridge.observeState().flatMapLatest { replacement ->
            val request = SearchQueryFactory.categories(
                ids,
                requestType,
                replacement,
                environment
            )
            categoriesGraphQLDataSource.observeCached(request).map { response ->
                when (response) {
                    is Result.Success -> {
                        // A successful response with a null or empty list gets the same
                        // "Categories not found" error as a failed fetch.
                        if (response.data.data.categories.isNullOrEmpty()) {
                            Result.error(Exception("Categories not found"))
                        } else {
                            Result.success(extractCategories(response.data))
                        }
                    }

                    is Result.Error -> Result.error(Exception("Categories not found"))
                    is Result.Loading -> Result.loading(null)
                }
            }
        }
    }

    override fun getCategory(
        id: String,
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<CategoriesQuery.Category, Throwable>> {
        // This requests only the one id and keeps the first category of the successful list.
        return getCategories(listOf(id), requestType).mapSuccess { it.first() }
    }

    override fun getCategoryPaths(): Flow<List<String>> {
        // Emits the four paths once, in primary-to-quaternary order, and then completes.
        return flowOf(
            listOf(
                environment.primaryCategoryPath(),
                environment.secondaryCategoryPath(),
                environment.tertiaryCategoryPath(),
                environment.quaternaryCategoryPath()
            )
        )
    }

    override fun getCategoriesCounts(urlPath: String?): Flow<Result<CategoriesCountsResult, Throwable>> {
        // Null and an empty path both fall back to availability criteria.
        val criteria = if (!urlPath.isNullOrEmpty()) {
            searchCriteriaFactory.createUrlPathCriteria(urlPath, Catalog.PRODUCT)
        } else {
            searchCriteriaFactory.createAvailabilityCriteria(Catalog.PRODUCT)
        }

        return productSearchRepository.getProductsCounts(criteria).mapSuccess { value ->
            parseCategoriesCounts(value.productSearch)
        }
    }


}
