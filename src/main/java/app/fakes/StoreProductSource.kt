/*
 * Store repository that answers every store id with the same fixed pair of products, emitted once.
 */
package app.fakes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.store4.StoreRepository
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductViewData

/**
 * Both products are active, and webExclusivePrice is false for each. Neither has bonus points, an
 * evriRel, a catalog type or any availability entries. In each product, price plus
 * representationalFee equals fullPrice: 100 + 100 = 200 for the first and 50 + 25 = 75 for the
 * second.
 */
class StoreProductSource : StoreRepository {
    /**
     * storeId is ignored. The return type allows null, but this implementation always emits a
     * non-null pair. Each call builds a new flow with newly constructed products. Country and
     * quantity format are passed as plain strings such as "473 ml".
     */
    override fun observeStore(storeId: String): Flow<Pair<ProductViewData, ProductViewData>?> {
        // flowOf emits a single value and completes, so collectors never see later updates. The
        // two entries differ in id, sku, ratings, prices and format; imageUrl is blank in both.
        return flowOf(
            Pair(
                first = ProductViewData(
                    id = "1",
                    sku = "1234",
                    name = "Wine",
                    marketing = "Produit Cellier",
                    marketingUrl = null,
                    quebecOrigin = null,
                    averageRating = 4.1,
                    reviewsCount = 4,
                    vintage = "1969",
                    price = 100.00,
                    fullPrice = 200.00,
                    representationalFee = 100.00,
                    imageUrl = "",
                    productIdentity = "Red wine",
                    evriRelName = null,
                    evriRelUrl = null,
                    availability = listOf(),
                    country = "Tokebac",
                    quantityFormat = "473 ml",
                    catalogType = null,
                    analyticsViewData = ProductAnalyticsViewData(bonusPoints = null, region = null, particularities = emptyList()),
                    bonusPoints = null,
                    webExclusivePrice = false,
                    active = true,
                ),
                second = ProductViewData(
                    id = "2",
                    sku = "5678",
                    name = "Beer",
                    marketing = "Produit Cellier Beer",
                    marketingUrl = null,
                    quebecOrigin = null,
                    averageRating = 4.5,
                    reviewsCount = 10,
                    vintage = "2020",
                    price = 50.00,
                    fullPrice = 75.00,
                    representationalFee = 25.00,
                    imageUrl = "",
                    productIdentity = "Craft beer",
                    evriRelName = null,
                    evriRelUrl = null,
                    availability = listOf(),
                    country = "Brewland",
                    quantityFormat = "355 ml",
                    catalogType = null,
                    analyticsViewData = ProductAnalyticsViewData(bonusPoints = null, region = null, particularities = emptyList()),
                    bonusPoints = null,
                    webExclusivePrice = false,
                    active = true,
                ),
            )
        )
    }
}
