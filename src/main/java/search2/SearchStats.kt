package search2

import app.search.graphql.FacetsQuery
import app.search.graphql.FacetsTotalCountQuery
import app.store2.CurrentStore
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import result.Result
import search.viewdata.SearchCriteria

/**
 * Every method defaults requestType to CachePolicy.CachePolicyMode.USE_CACHE, so callers must pass another
 * mode explicitly to change how the cache is used.
 */
interface SearchStats {

    fun getTotalCount(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE,
    ): Flow<Result<Int, Throwable>>

    /**
     * Unlike getTotalCount, this also takes currentStore and returns FacetsTotalCountData instead
     * of a bare Int.
     */
    fun getStoreCount(
        searchCriteria: SearchCriteria,
        currentStore: CurrentStore,
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE,
    ): Flow<Result<FacetsTotalCountQuery.FacetsTotalCountData, Throwable>>

    /**
     * Gets facets for [searchCriteria].
     *
     * @param addCategoryPathIfNone if true, adds the category path when none is set.
     */
    fun getFacets(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode = CachePolicy.CachePolicyMode.USE_CACHE,
        addCategoryPathIfNone: Boolean = true,
    ): Flow<Result<FacetsQuery.FacetsData, Throwable>>
}
