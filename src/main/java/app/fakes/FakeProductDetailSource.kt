/*
 * Product lookup stub that ignores its inputs. Both lookups, by transactions and by skus with a
 * page size, return the same prebuilt flow. That flow holds one successful result with a single
 * product. It is created once, when the instance is constructed, together with its empty catalog
 * search criteria, so every call on one instance returns that shared flow.
 */
package app.fakes

import app.catalog.EmptyCatalogSearchFactory
import app.inspire3.ProductTransaction
import app.productsearch.sku.ProductsBySkuUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result
import search.viewdata.Availability
import search.viewdata.BonusPoints
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData

class FakeProductDetailSource : ProductsBySkuUseCase {
    /**
     * The transactions list is never read, so an empty list gives the same one-product result.
     */
    override fun getInspireProducts(transactions: List<ProductTransaction>): Flow<Result<ItemListViewData, Throwable>> {
        return productDetail
    }

    /**
     * Neither skus nor pageSize shapes the result. Asking for other skus, or for a page size of 0,
     * still returns the one product whose sku is "1234".
     */
    override fun getProducts(
        skus: List<String>,
        pageSize: Int
    ): Flow<Result<ItemListViewData, Throwable>> {
        // productDetail is a property initialized during construction, so it is already set before
        // either method can run, even though it is declared below them.
        return productDetail
    }

    /**
     * Built once per instance and shared by both methods. flowOf is cold, so every collector gets
     * the single emission again. sku "1234" differs from id "1", and quantityFormat includes its
     * unit.
     */
    private val productDetail = flowOf(
        Result.success(
            ItemListViewData(
                key = "productListDetail",
                count = 1,
                items = listOf(
                    ProductViewData(
                        id = "1",
                        name = "Wine",
                        marketing = "Produit Cellier",
                        vintage = "1969",
                        fullPrice = 100.0,
                        price = 200.0,
                        representationalFee = null,
                        quantityFormat = "473 ml",
                        imageUrl = "",
                        availability = listOf(Availability.ONLINE),
                        marketingUrl = null,
                        quebecOrigin = null,
                        reviewsCount = null,
                        country = "Tokebac",
                        evriRelName = null,
                        evriRelUrl = null,
                        averageRating = 4.0,
                        catalogType = ProductType.REGULAR_PRODUCT,
                        analyticsViewData = ProductAnalyticsViewData(null,null,listOf()),
                        bonusPoints = BonusPoints(100, 1, 1),
                        webExclusivePrice = false,
                        active = true,
                        productIdentity = "Red wine",
                        sku = "1234",
                    )
                ),
                initialSearchCriteria = EmptyCatalogSearchFactory().emptyCatalog(),
            )
        )
    )
}
