/*
 * Declares product search, suggestion and count queries, each driven by a SearchCriteria and
 * returned as a flow of results holding the GraphQL data or a Throwable.
 */
package product.search

import app.search.graphql.ProductCountSearchQuery
import app.search.graphql.ProductSearchQuery
import app.search.graphql.ProductSuggestionsQuery
import app.cache.CachePolicy.CachePolicyMode
import result.Result
import search.viewdata.SearchCriteria

interface ProductsSearchRepository {

    /**
     * Every method defaults to USE_CACHE, so callers pass another mode only to change caching.
     */
    fun getProducts(
        searchCriteria: SearchCriteria,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): kotlinx.coroutines.flow.Flow<Result<ProductSearchQuery.Data, Throwable>>

    fun getProductSuggestions(
        searchCriteria: SearchCriteria,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): kotlinx.coroutines.flow.Flow<Result<ProductSuggestionsQuery.Data, Throwable>>

    fun getProductsCounts(
        searchCriteria: SearchCriteria,
        requestType: CachePolicyMode = CachePolicyMode.USE_CACHE,
    ): kotlinx.coroutines.flow.Flow<Result<ProductCountSearchQuery.Data, Throwable>>
}
