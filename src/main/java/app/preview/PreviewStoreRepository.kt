/*
 * Supplies one fixed store for previews. getFavoriteOrClosestStore emits a single open store of
 * the favorite type with id "1", then completes. setFavoriteStore drops its argument, so picking
 * another store never changes what is emitted.
 */
package app.preview

import app.resources5.ImageResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.store2.StoreSelection
import app.store4.FavoriteStore
import app.store4.StoreListItem
import app.store4.StoreListItem.StoreViewData

class PreviewStoreRepository : FavoriteStore {

    override fun setFavoriteStore(storeId: String) {
        // NO-OP
    }

    /**
     * A new StoreViewData is built on each call. Its status, hours and distance text are fixed
     * strings, not computed from a location or the clock.
     */
    override fun getFavoriteOrClosestStore(): Flow<StoreListItem> =
        flowOf(
            StoreViewData(
                id = "1",
                icon = ImageResource.FavoriteStoreSelected,
                type = StoreSelection.FAVORITE,
                title = "Favorite store",
                name = "Griffintown - Peel",
                banner = "Sample Outlet",
                statusText = "Open until 21:00",
                status = StoreViewData.StoreStatus.OPEN,
                distanceToUser = "0.25 km",
                hasTopPicks = true,
            ),
        )
}
