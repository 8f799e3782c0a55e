/*
 * Declares lookups of category information by ids or by category paths, each returning a flow of
 * results with the cache policy defaulting to USE_CACHE. Implementations need to supply only the
 * two list-based lookups.
 */
package app.search.categories

import api.models.CategoryInformationResponse
import app.cache.CachePolicy.CachePolicyMode
import kotlinx.coroutines.flow.Flow
import result.Result

interface CategoriesInformationProvider {
    /**
     * The default body wraps the id in a one-element list and delegates to the ids lookup, so both
     * go through the same request path.
     */
    fun getCategoriesInformationById(
        id: String,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<CategoryInformationResponse, Throwable>> =
        getCategoriesInformationByIds(listOf(id), requestType)

    fun getCategoriesInformationByIds(
        ids: List<String>,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<CategoryInformationResponse, Throwable>>

    fun getCategoriesInformationByCategoryPaths(
        categoryPaths: List<String>,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): Flow<Result<CategoryInformationResponse, Throwable>>
}
