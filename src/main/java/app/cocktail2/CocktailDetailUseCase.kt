/*
 * Declares how to load one cocktail's detail by SKU as a flow of results.
 */
package app.cocktail2

import kotlinx.coroutines.flow.Flow
import result.Result

interface CocktailDetailUseCase {
  fun getCocktailBySku(sku: String): Flow<Result<CocktailDetailViewData, Throwable>>
}
