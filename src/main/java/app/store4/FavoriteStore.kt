/*
 * Contract for choosing a favorite store and observing the favorite-or-closest store item as a
 * flow.
 */
package app.store4

import kotlinx.coroutines.flow.Flow

interface FavoriteStore {
    fun setFavoriteStore(storeId: String)
    fun getFavoriteOrClosestStore(): Flow<StoreListItem>
}
