/*
 * Lets callers observe a cocktail's details by SKU as a flow of results under a chosen cache
 * policy.
 */
package repositories.cocktail

import api.models.CocktailDetailResponse
import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import result.Result

interface CocktailDetailRepository {

    fun getCocktailBySku(
        sku: String,
        requestType: CachePolicy.CachePolicyMode
    ): Flow<Result<CocktailDetailResponse, Throwable>>
}
