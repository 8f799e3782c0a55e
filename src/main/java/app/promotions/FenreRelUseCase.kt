/*
 * Streams, per product ID, whether more than one promotion exists.
 */
package app.promotions

import kotlinx.coroutines.flow.Flow
import result.Result

interface FenreRelUseCase {
    fun hasMorePromotions(
        productId: String,
    ): Flow<Result<Boolean, Throwable>>
}
