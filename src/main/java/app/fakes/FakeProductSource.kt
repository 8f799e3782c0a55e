/*
 * Home offers stub. getOffers wraps a freshly built list holding one wine product in a flow that
 * emits it once. buildProductList is public and can be called directly to get the same product
 * without a flow.
 */
package app.fakes

import home.offers.HomeOffersUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import search.viewdata.Availability
import search.viewdata.BonusPoints
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData

class FakeProductSource : HomeOffersUseCase {
    /**
     * The list is built when getOffers is called, not when the flow is collected.
     */
    override fun getOffers(): Flow<List<ProductViewData>> {
        return flowOf(buildProductList())
    }

    fun buildProductList(): List<ProductViewData> {
        // The analytics and bonus point objects are created anew on each call. BonusPoints(100, 1,
        // 1) matches the values used by the other product stubs.
        val onLine = Availability.ONLINE
        val productAnalyticsViewData = ProductAnalyticsViewData(null, null, listOf())
        val bonusPoints = BonusPoints(100, 1, 1)
        // Single product. price (200.0) differs from fullPrice (100.0), and imageUrl is an empty string.
        return listOf(
            ProductViewData(
                id = "1",
                sku = "1",
                name = "Wine",
                marketing = "Produit Cellier",
                vintage = "1969",
                fullPrice = 100.0,
                price = 200.0,
                representationalFee = null,
                quantityFormat = "473",
                imageUrl = "",
                productIdentity = "Red wine",
                availability = listOf(onLine),
                marketingUrl = null,
                quebecOrigin = null,
                reviewsCount = null,
                country = "Tokebac",
                evriRelName = null,
                evriRelUrl = null,
                averageRating = 4.0,
                catalogType = ProductType.REGULAR_PRODUCT,
                analyticsViewData = productAnalyticsViewData,
                bonusPoints = bonusPoints,
                webExclusivePrice = false,
                active = true,
            ),
        )
    }

}
