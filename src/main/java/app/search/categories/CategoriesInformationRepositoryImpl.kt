/*
 * Serves category information by observing the language state and, for each emitted language,
 * observing a cached request built for the given ids or paths. flatMapLatest drops the previous
 * cache observation when a new language arrives, so callers only receive results for the latest
 * language. Each request bundles a cache key built from the list, the language and the
 * environment, a two-hour expiry, the caller's cache policy, and a block that calls the catalog
 * API.
 */
package app.search.categories

import api.models.CategoryInformationResponse
import api.purchase.CatalogApi
import app.cache.CacheKeys
import app.cache.GenericDataSourceRequest
import app.cache.category.CategoryInfoCache
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy.CachePolicyMode
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import result.Result

/**
 * Holds no mutable state of its own; all caching goes through the injected data source, and both
 * lookups share the same language-driven flow.
 */
internal class CategoriesInformationRepositoryImpl(
    private val environment: EnvironmentBridge,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val categoriesInformationApi: CatalogApi,
    private val categoriesInformationDataSource: CategoryInfoCache,
) : CategoriesInformationProvider {
    /**
     * Uses a key scheme like the ids request, with its own prefix, so the order of paths also
     * changes the key.
     */
    private fun categoriesInformationByCategoryPathsRequest(
        categoryPaths: List<String>,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode,
    ): GenericDataSourceRequest<CategoryInformationResponse> = GenericDataSourceRequest(
        // The cache key keeps a literal '$' between the prefix and the list.
        cacheableId = CacheKeys.buildKey("categoryInformationByPaths_\$$categoryPaths", language, environment),
        expiredInMilliseconds = 2.hours.inWholeMilliseconds,
        requestType = requestType,
        block = {
            categoriesInformationApi.fetchByCategoryPaths(
                categoryPaths,
            )
        },
    )

    /**
     * The key text embeds the list's toString, so ids ["a", "b"] give categoryInformation_$[a, b].
     * Reordered or duplicated ids therefore produce distinct keys and separate cache entries. The
     * expiry is 2 hours, which is 7,200,000 ms.
     */
    private fun categoriesInformationByIdsRequest(
        ids: List<String>,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicyMode,
    ): GenericDataSourceRequest<CategoryInformationResponse> = GenericDataSourceRequest(
        cacheableId = CacheKeys.buildKey("categoryInformation_\$$ids", language, environment),
        expiredInMilliseconds = 2.hours.inWholeMilliseconds,
        requestType = requestType,
        block = {
            categoriesInformationApi.fetchByIds(
                ids,
            )
        },
    )

    /**
     * Each language emission rebuilds the request, so the cache key follows the current language,
     * while the environment field is passed in unchanged.
     */
    override fun getCategoriesInformationByIds(
        ids: List<String>,
        requestType: CachePolicyMode,
    ): Flow<Result<CategoryInformationResponse, Throwable>> =
        settingsServiceBridge.observeState().flatMapLatest { language ->
            categoriesInformationDataSource.observe(
                categoriesInformationByIdsRequest(
                    ids,
                    language,
                    environment,
                    requestType,
                ),
            )
        }

    /**
     * Works the same way as the ids lookup, but the request is keyed and fetched by category
     * paths.
     */
    override fun getCategoriesInformationByCategoryPaths(
        categoryPaths: List<String>,
        requestType: CachePolicyMode,
    ): Flow<Result<CategoryInformationResponse, Throwable>> =
        settingsServiceBridge.observeState().flatMapLatest { language ->
            categoriesInformationDataSource.observe(
                categoriesInformationByCategoryPathsRequest(
                    categoryPaths,
                    language,
                    environment,
                    requestType,
                ),
            )
        }

    companion object
}
