/*
 * Builds facet and product-count queries from a search's criteria and streams their cached results
 * as flows of Result values. Each method adds visibility and catalog-type filters to the criteria,
 * turns them into search attributes, and passes them with the search phrase to a query factory.
 * The settings flow from ShoppingStateProvider drives every query: each new settings value
 * rebuilds the query and switches to a fresh cached stream. Upstream results are unwrapped to
 * their data, and any error becomes an Exception with a fixed message.
 */
package search2

import app.catalog.FilterFactory
import app.product.attribute.ProductAttributes
import app.search.graphql.FacetsQuery
import app.search.graphql.FacetsTotalCountQuery
import app.store2.CurrentStore
import app.store2.EnvironmentBridge
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy
import cache.apollo.FacetsDiskCache
import cache.apollo.FacetsTotalCountDiskCache
import datasource.livesearch.SearchQueryFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import result.Result
import search.viewdata.ProductAttribute
import search.viewdata.SearchCriteria
import search.viewdata.ensureCatalogType
import search.viewdata.withVisibilityFilter

internal class SearchStatsImpl(
    private val facetsDataSource: FacetsDiskCache,
    private val facetsTotalCountDataSource: FacetsTotalCountDiskCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
    private val filterFactory: FilterFactory
) : SearchStats {
    override fun getFacets(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode,
        addCategoryPathIfNone: Boolean
    ): Flow<Result<FacetsQuery.FacetsData, Throwable>> {
        // The visibility filter is always added, while the catalog-type filter is added only when
        // addCategoryPathIfNone is true; otherwise the criteria pass through run unchanged.
        val userSearchCriteria = searchCriteria
            .withVisibilityFilter(filterFactory)
            .run {
                when {
                    addCategoryPathIfNone -> ensureCatalogType(filterFactory)
                    else -> this
                }
            }
        // Attributes come from the filtered criteria, but the phrase below is read from the
        // caller's original criteria.
        val attributeList = ProductAttributes.toSearchFilters(userSearchCriteria)

        val phrase = searchCriteria.phrase

        // Re-run the query whenever the settings state changes
        return settingsServiceBridge.observeState().flatMapLatest { settings ->
            facetsDataSource.observeCached(SearchQueryFactory.facets(phrase, attributeList, requestType, settings, environment))
                .map {
                    // Success and Loading pass on only the query data, and Loading may carry null
                    // when nothing is cached yet; an Error drops the upstream throwable and emits
                    // a new Exception with a fixed message.
                    when (it) {
                        is Result.Success -> Result.success(it.value.data)
                        is Result.Error -> Result.error(Exception("Facets not found"))
                        is Result.Loading -> Result.loading(it.value?.data)
                    }
                }
        }
    }

    /**
     * Counts products for the search restricted to one store, using the same total-count query and
     * cache as getTotalCount plus an extra store filter.
     */
    override fun getStoreCount(
        searchCriteria: SearchCriteria,
        currentStore: CurrentStore,
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<FacetsTotalCountQuery.FacetsTotalCountData, Throwable>> {
        // Restrict the search to products available in the current store
        val customSearchCriteria = searchCriteria.copy(filters =
            searchCriteria.filters +
                filterFactory.createSingleChoiceFilter(ProductAttribute.STORE_AVAILABILITY_LIST.key, selected = currentStore.id)
        )
        // Unlike getFacets, the catalog-type filter is always applied here.
        val userSearchCriteria = customSearchCriteria
            .withVisibilityFilter(filterFactory = filterFactory)
            .ensureCatalogType(filterFactory = filterFactory)
        val attributeList = ProductAttributes.toSearchFilters(userSearchCriteria)
        val phrase = searchCriteria.phrase

        // The settings value is passed as the language argument. Because flatMapLatest cancels the
        // previous inner flow, only results for the latest settings reach the collector.
        return settingsServiceBridge.observeState().flatMapLatest { settings ->
            facetsTotalCountDataSource.observeCached(
                SearchQueryFactory.facetsTotalCount(
                    phrase = phrase,
                    attributes = attributeList,
                    requestType = requestType,
                    language = settings,
                    environment = environment
                )
            ).map {
                when (it) {
                    is Result.Success -> Result.success(it.value.data)
                    is Result.Error -> Result.error(Exception("Facets not found"))
                    is Result.Loading -> Result.loading(it.value?.data)
                }
            }
        }
    }

    /**
     * Emits only the product total for the criteria, with no store restriction, read from the same
     * total-count query as getStoreCount.
     */
    override fun getTotalCount(
        searchCriteria: SearchCriteria,
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<Int, Throwable>> {
        val userSearchCriteria = searchCriteria
            .withVisibilityFilter(filterFactory = filterFactory)
            .ensureCatalogType(filterFactory = filterFactory)
        val attributeList = ProductAttributes.toSearchFilters(userSearchCriteria)
        val phrase = searchCriteria.phrase

        return settingsServiceBridge.observeState().flatMapLatest { settings ->
            facetsTotalCountDataSource.observeCached(
                SearchQueryFactory.facetsTotalCount(
                    phrase = phrase,
                    attributes = attributeList,
                    requestType = requestType,
                    language = settings,
                    environment = environment
                )
            ).map {
                // A successful result with a null totalCount becomes 0, but Loading passes the
                // count through, so it can still be null, for example before any cached data
                // exists.
                when (it) {
                    is Result.Success ->
                        Result.success(it.value.data.productSearch.totalCount ?: 0)
                    is Result.Error -> Result.error(Exception("Facets not found"))
                    is Result.Loading -> Result.loading(it.value?.data?.productSearch?.totalCount)
                }
            }
        }
    }
}
