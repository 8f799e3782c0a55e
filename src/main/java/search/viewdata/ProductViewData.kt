/*
 * Holds one product search result as a serializable, mostly nullable record, keyed for its
 * ItemViewData parent by sku, with two helpers that choose which price to show.
 */
package search.viewdata

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name, so it does not follow the Kotlin package.
 */
@Serializable
@SerialName("com.norvabex.mobile.common.usecases.search.viewdata.ProductViewData")
public data class ProductViewData(
    val id: String?,
    val sku: String?,
    val name: String?,
    val marketing: String?,
    val marketingUrl: String?,
    val quebecOrigin: OriginType?,
    val averageRating: Double?,
    val reviewsCount: Int?,
    val vintage: String?,
    val price: Double?,
    val fullPrice: Double?,
    val representationalFee: Double?,
    val imageUrl: String?,
    val productIdentity: String?,
    val evriRelName: String?,
    val evriRelUrl: String?,
    val availability: List<Availability>,
    val country: String?,
    val quantityFormat: String?,
    val catalogType: ProductType?,
    val analyticsViewData: ProductAnalyticsViewData,
    val bonusPoints: BonusPoints?,
    val webExclusivePrice: Boolean?,
    val active: Boolean?
) : ItemViewData(key = sku) {
    companion object

    // Full price when it is set and non-zero, otherwise the current price.
    fun getFullPriceOrPrice(): Double? {
        // A zero full price counts as unset: fullPrice 0.0 with price 12.5 returns 12.5.
        return if (fullPrice != null && fullPrice != 0.0) {
            fullPrice
        } else {
            price
        }
    }

    // Current price, only when a full price is also known.
    fun getPriceIfFullPriceSet(): Double? {
        // Unlike the method above, a fullPrice of 0.0 still counts as set here.
        return if (fullPrice != null) {
            price
        } else {
            null
        }
    }
}
