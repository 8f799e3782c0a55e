/*
 * Serves cocktail details by SKU through a cache that can fall back to the cocktail API. Each
 * language emitted by the settings provider builds a new cache request keyed by SKU, language and
 * environment. flatMapLatest cancels the previous language's flow when a new language arrives, so
 * only the current language's results are emitted.
 */
package repositories.cocktail

import api.models.CocktailDetailResponse
import api.purchase.CocktailApi
import app.cache.CacheKeys
import app.cache.CocktailDetailCache
import app.cache.GenericDataSourceRequest
import app.store2.EnvironmentBridge
import app.store2.Language
import app.store2.ShoppingStateProvider
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlin.time.Duration.Companion.hours
import result.Result

class CocktailDetailRepositoryImpl(
    private val cocktailApi: CocktailApi,
    private val cocktailDetailDataSource: CocktailDetailCache,
    private val settingsServiceBridge: ShoppingStateProvider,
    private val environment: EnvironmentBridge,
) : CocktailDetailRepository {
    override fun getCocktailBySku(
        sku: String,
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<CocktailDetailResponse, Throwable>> =
        settingsServiceBridge.observeState().flatMapLatest { language ->
            cocktailDetailDataSource.observe(
                request = cocktailDataSourceRequest(
                    sku,
                    language,
                    environment,
                    requestType
                )
            )
        }

    private fun cocktailDataSourceRequest(
        sku: String,
        language: Language,
        environment: EnvironmentBridge,
        requestType: CachePolicy.CachePolicyMode
    ): GenericDataSourceRequest<CocktailDetailResponse> {
        // Kotlin reads $$sku as a literal dollar sign followed by the SKU, so SKU 123 gives
        // cocktailDetail_$123 before buildKey adds language and environment. Entries expire after
        // two hours, or 7,200,000 ms, and block is the API fetch the cache can run for this SKU.
        return GenericDataSourceRequest(
            cacheableId = CacheKeys.buildKey("cocktailDetail_$$sku", language, environment),
            expiredInMilliseconds = 2.hours.inWholeMilliseconds,
            requestType = requestType,
            block = { cocktailApi.getCocktail(sku) }
        )
    }

}
