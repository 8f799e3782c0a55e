package app.fakes

import home.offers.HomeOffersUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.promotion.Availability
import search.viewdata.BonusPoints
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData

class FakeProductSource : HomeOffersUseCase {
    /**
     * flowOf gives collectors one emission of the list, then completes.
     */
    override fun getOffers(): Flow<List<ProductViewData>> {
        return flowOf(buildProductList())
    }

    /**
     * Public, so the list can be built without collecting a flow.
     */
    fun buildProductList(): List<ProductViewData> {
        val onLine = Availability.ONLINE
        // Both nullable analytics fields are null and the list is empty.
        val productAnalyticsViewData = ProductAnalyticsViewData(null, null, listOf())
        val bonusPoints = BonusPoints(100, 1, 1)
        // Single product. priceToDisplay (200.0) differs from usualPrice and regularPrice (100.0),
        // and image is an empty string.
        return listOf(
            ProductViewData(
                skuId = "1",
                code = "1",
                name = "Wine",
                brand = "Produit Cellier",
                importedOn = "1969",
                usualPrice = 100.0,
                priceToDisplay = 200.0,
                regularPrice = 100.0,
                volumeInfo = "473",
                image = "",
                description = "Red wine",
                availabilities = listOf(onLine),
                importerName = "Tokebac",
                alcoholDegree = 4.1,
                averageRating = 4,
                productType = ProductType.REGULAR_PRODUCT,
                productAnalytics = productAnalyticsViewData,
                bonusPoints = bonusPoints,
                canBeSubstitute = false,
                canAddToCart = true,
            ),
        )
    }

}
