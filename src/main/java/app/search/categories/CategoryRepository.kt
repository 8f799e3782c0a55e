/*
 * Declares flows for a single category, lists of categories, category counts and category paths.
 * The list and counts lookups take nullable arguments that default to null, and the cache-aware
 * lookups default to USE_CACHE.
 */
package app.search.categories

import app.search.graphql.CategoriesQuery.Category
import app.cache.CachePolicy.CachePolicyMode
import kotlinx.coroutines.flow.Flow
import result.Result

interface CategoryRepository {
    fun getCategory(
        id: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<Category, Throwable>>

    fun getCategories(
        ids: List<String>? = null,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<List<Category>, Throwable>>

    fun getCategoriesCounts(urlPath: String? = null): Flow<Result<CategoriesCountsResult, Throwable>>
    fun getCategoryPaths(): Flow<List<String>>
}
