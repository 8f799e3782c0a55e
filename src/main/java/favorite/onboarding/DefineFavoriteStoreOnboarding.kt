/*
 * Contract for favorite-store onboarding: observe suggested view data, report the chosen store.
 */
package favorite.onboarding

import kotlinx.coroutines.flow.Flow

interface DefineFavoriteStoreOnboarding {
    fun getSuggestedFavoriteStore(): Flow<DefineFavoriteStoreViewData>
    fun selectStore(storeId: String)
}
