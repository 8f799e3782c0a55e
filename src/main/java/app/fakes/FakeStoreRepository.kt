/*
 * Implements favourite-store onboarding with one fixed suggested store and a selection that is
 * discarded.
 */
package app.fakes

import app.store2.CurrentStore
import app.store2.StoreSelection
import favorite.onboarding.DefineFavoriteStoreOnboarding
import favorite.onboarding.DefineFavoriteStoreViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class FakeStoreRepository : DefineFavoriteStoreOnboarding {
    /**
     * storeId is neither read nor stored, so getSuggestedFavoriteStore keeps suggesting the same
     * store after a selection.
     */
    override fun selectStore(storeId: String) {
    }

    /**
     * Emits one suggestion and completes; the store is typed CLOSEST yet has coordinates 0.0, 0.0,
     * temporarilyClosed 0 and no schedule.
     */
    override fun getSuggestedFavoriteStore(): Flow<DefineFavoriteStoreViewData> {
        return flowOf(
            DefineFavoriteStoreViewData(
                title = "CHoose your favorite store",
                description = "Define your favorite store to get personalized offers and recommendations.",
                currentStore = CurrentStore(
                    type = StoreSelection.CLOSEST,
                    id = "23250",
                    name = "Griffintown",
                    address = "123 Rue Principale",
                    city = "Montréal",
                    banner = "Cave Boréale",
                    temporarilyClosed = 0,
                    storeSchedule = null,
                    latitude = 0.0,
                    longitude = 0.0,
                    hasTopPicks =  true
                ),
            )
        )
    }
}
