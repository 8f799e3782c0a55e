package app.fakes

import app.catalog.EmptyCatalogSearchFactory
import app.inspire3.ProductTransaction
import app.productsearch.sku.ProductsBySkuUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.Result
import app.promotion.Availability
import search.viewdata.BonusPoints
import search.viewdata.ItemListViewData
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData

/**
 * Both lookups ignore their arguments and return the same one-product result.
 */
class FakeProductDetailSource : ProductsBySkuUseCase {
    /**
     * The transactions are not read.
     */
    override fun getInspireProducts(transactions: List<ProductTransaction>): Flow<Result<ItemListViewData?, Throwable>> {
        return productDetail
    }

    /**
     * skus and pageSize are not read, so the result never grows past one item.
     */
    override fun getProducts(
        skus: List<String>,
        pageSize: Int
    ): Flow<Result<ItemListViewData?, Throwable>> {
        return productDetail
    }

    /**
     * Built once per instance and shared by both methods. flowOf is cold, so every collector gets
     * the single emission again. code "1234" differs from skuId "1", and volumeInfo includes its
     * unit.
     */
    private val productDetail = flowOf(
        Result.success(
            ItemListViewData(
                catalogId = "productListDetail",
                resultCount = 1,
                items = listOf(
                    ProductViewData(
                        skuId = "1",
                        name = "Wine",
                        brand = "Produit Cellier",
                        importedOn = "1969",
                        usualPrice = 100.0,
                        priceToDisplay = 200.0,
                        regularPrice = 100.0,
                        volumeInfo = "473 ml",
                        image = "",
                        availabilities = listOf(Availability.ONLINE),
                        importerName = "Tokebac",
                        alcoholDegree = 4.1,
                        averageRating = 4,
                        productType = ProductType.REGULAR_PRODUCT,
                        productAnalytics = ProductAnalyticsViewData(null,null,listOf()),
                        bonusPoints = BonusPoints(100, 1, 1),
                        canBeSubstitute = false,
                        canAddToCart = true,
                        description = "Red wine",
                        code = "1234",
                    )
                ),
                searchCriteria = EmptyCatalogSearchFactory().emptyCatalog(),
            )
        )
    )
}
