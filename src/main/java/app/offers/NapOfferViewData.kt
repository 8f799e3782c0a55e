/*
 * Display data for one offer: its in-store or online type, its product view data, and an optional
 * store id, image and loading flag.
 */
package app.offers

import app.resources5.ImageResource
import search.viewdata.ProductViewData

data class NapOfferViewData(
    val type: NapOfferType,
    val productViewData: ProductViewData,
    val storeId: String?,
    val napImage: ImageResource? = null,
    val isLoading: Boolean = false
) {
    enum class NapOfferType {
        IN_STORE,
        ONLINE,
    }
}
