/*
 * Builds product search, suggestion and count queries from SearchCriteria and exposes each as a
 * flow of cached results. Each public method derives its filters (and, for product search, its
 * sort items) once per call. It then switches to a fresh disk-cache observation whenever the
 * shopping state emits, passing that state as the language together with the environment and cache
 * policy. The cached response is finally unwrapped so callers get the query Data inside the same
 * Success, Error or Loading shape. Product search and counts share getFilters, while suggestions
 * apply only the catalog type.
 */
package product.search

import app.catalog.FilterFactory
import app.product.attribute.ProductAttributes
import result.Result
import app.search.SearchClauseInput
import app.search.OrderBy
import app.search.SortEnum
import app.search.graphql.ProductCountSearchQuery
import app.search.graphql.ProductSearchQuery
import app.search.graphql.ProductSuggestionsQuery
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy
import cache.apollo.ProductSuggestionsDiskCache
import cache.apollo.ProductSearchDiskCache
import cache.apollo.ProductCountSearchDiskCache
import datasource.livesearch.SearchQueryFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import search.viewdata.SearchCriteria
import search.viewdata.SortOrder
import search.viewdata.ensureCatalogType
import search.viewdata.withVisibilityFilter

internal class ProductSearchRepositoryImpl(
    private val productSearchDataSource: ProductSearchDiskCache,
    private val productCountSearchDataSource: ProductCountSearchDiskCache,
    private val productSuggestionsDataSource: ProductSuggestionsDiskCache,
    private val settingsService: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
    private val filterFactory: FilterFactory,
) : ProductsSearchRepository {

    // apply filters supported by search criteria
    private fun getFilters(searchCriteria: SearchCriteria): List<SearchClauseInput> {
        // The visibility filter is added before the catalog type is ensured, and the combined
        // criteria are then turned into search clauses, so products and counts query the same
        // filtered set.
        return ProductAttributes.toSearchFilters(
            searchCriteria
                .withVisibilityFilter(filterFactory)
                .ensureCatalogType(filterFactory)
        )
    }

    /**
     * Map keeps the sequence of sortOrder, so the first entry stays the primary sort; an empty
     * sortOrder yields an empty list.
     */
    private fun SearchCriteria.toSortItems(): List<OrderBy> {
        return this.sortOrder.map {
            OrderBy(
                attribute = it.attribute,
                direction = when (it.direction) {
                    SortOrder.SortDirection.ASC -> SortEnum.ASC
                    SortOrder.SortDirection.DESC -> SortEnum.DESC
                },
            )
        }
    }

    override fun getProducts(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<ProductSearchQuery.Data, Throwable>> {
        // Phrase, sort items and filters are computed once, outside the flow, so a settings
        // emission rebuilds the query with these same values; changed criteria need a new call.
        val phrase = searchCriteria.phrase
        val sortItems = searchCriteria.toSortItems()
        val filters = getFilters(searchCriteria)
        // flatMapLatest cancels the previous cache observation when the shopping state emits
        // again, so only results for the latest settings reach the collector.
        return settingsService.observeState().flatMapLatest { settings ->
            productSearchDataSource.observeCached(
                SearchQueryFactory
                    .productSearch(
                        phrase = phrase,
                        currentPage = searchCriteria.currentPage,
                        pageSize = searchCriteria.pageSize,
                        attributes = filters,
                        requestType = requestType,
                        language = settings,
                        environment = environment,
                        sortOrder = sortItems,
                    ),
            )
        }.map { result ->
            when (result) {
                is Result.Success -> Result.success(result.value.data)
                is Result.Error -> Result.error(result.error)
                is Result.Loading -> Result.loading(result.value?.data)
            }
        }
    }

    override fun getProductSuggestions(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<ProductSuggestionsQuery.Data, Throwable>> {
        // Suggestions use only the phrase and filters, with no paging or sort order.
        val phrase = searchCriteria.phrase
        // suggestions only ensure the catalog type, without the visibility filter
        val filters = ProductAttributes.toSearchFilters(
            searchCriteria.ensureCatalogType(filterFactory)
        )
        // Same switching as in getProducts: each new shopping state replaces the running
        // suggestions query.
        return settingsService.observeState().flatMapLatest { settings ->
            productSuggestionsDataSource.observeCached(
                SearchQueryFactory
                    .productSuggestions(
                        phrase = phrase,
                        attributes = filters,
                        requestType = requestType,
                        language = settings,
                        environment = environment,
                    ),
            )
        }.map { result ->
            when (result) {
                is Result.Success -> Result.success(result.value.data)
                is Result.Error -> Result.error(result.error)
                is Result.Loading -> Result.loading(result.value?.data)
            }
        }
    }

    override fun getProductsCounts(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode,
    ): Flow<Result<ProductCountSearchQuery.Data, Throwable>> {
        // The count query takes only the filters, with no phrase, paging or sort, so counts
        // reflect the filtered set alone.
        val filters = getFilters(searchCriteria)
        // A new shopping state cancels the running count observation and starts one with the new
        // language.
        return settingsService.observeState().flatMapLatest { settings ->
            productCountSearchDataSource.observeCached(
                SearchQueryFactory
                    .productCount(
                        attributes = filters,
                        requestType = requestType,
                        language = settings,
                        environment = environment,
                    ),
            )
        }.map { result ->
            when (result) {
                is Result.Success -> Result.success(result.value.data)
                is Result.Error -> Result.error(result.error)
                is Result.Loading -> Result.loading(result.value?.data)
            }
        }
    }
}
