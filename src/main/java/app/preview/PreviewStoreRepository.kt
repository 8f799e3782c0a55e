package app.preview

import app.resources5.ImageResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.store2.StoreSelection
import app.store4.FavoriteStore
import app.store4.StoreViewData

/**
 * setFavoriteStore is ignored, so observeFavoriteStore always emits the same single store and then
 * completes. A selection change never appears in a preview.
 */
class PreviewStoreRepository : FavoriteStore {

    override fun setFavoriteStore(storeId: String) {
        // NO-OP
    }

    override fun observeFavoriteStore(): Flow<StoreViewData?> =
        flowOf(
            StoreViewData.Store(
                id = "1",
                image = ImageResource.FavoriteStoreSelected,
                tag = StoreSelection.FAVORITE,
                tagName = "Favorite store",
                name = "Griffintown - Peel",
                address = "Sample Outlet",
                schedule = "Open until 21:00",
                status = StoreViewData.Store.StoreStatus.OPEN,
                distance = "0.25 km",
                hasAdultSelectionOnly = true,
            ),
        )
}
