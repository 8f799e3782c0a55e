/*
 * Reads the product's FenreRel, allowing cached data, and turns each emitted result into a
 * promotion-count check, passing loading and error states through.
 */
package app.promotions

import app.cache.CachePolicy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import fenrerel.FenreRelRepository
import result.Result

internal class FenreRelUseCaseImpl(
    private val fenreRelRepository: FenreRelRepository,
) : FenreRelUseCase {
    /**
     * Only a count above one is true: one promotion gives Success(false), and two give
     * Success(true).
     */
    override fun hasMorePromotions(productId: String): Flow<Result<Boolean, Throwable>> =
        fenreRelRepository.getFenreRel(productId, CachePolicy.CachePolicyMode.USE_CACHE)
            .map { result ->
                when (result) {
                    is Result.Success -> Result.Success(result.value.promotions.size > 1)
                    is Result.Loading -> Result.Loading()
                    is Result.Error -> Result.Error(result.error)
                }
            }
}
