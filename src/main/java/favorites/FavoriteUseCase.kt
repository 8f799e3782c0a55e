/*
 * Contract for favorite-state streams and the add-to-favorite decision.
 */
package favorites

import kotlinx.coroutines.flow.Flow

interface FavoriteUseCase {
    fun isProductInFavorites(productId: String?): Flow<Boolean>
    suspend fun addToFavoriteActionState(): FavoriteAction
}
