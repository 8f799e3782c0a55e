/*
 * Turns the repository's flow of monthly transaction results into view data for a purchase history
 * list. fetchTransactions asks the source for a month span and a sort order, then maps each
 * emitted Result. Error and Loading values pass through unchanged. A successful list becomes
 * TransactionItemViewData items with a formatted date, store or online labels, and product rows
 * built by the private toPurchaseProduct extension. Any exception thrown while mapping a
 * successful list becomes a Result.Error for that emission, so the flow itself is not cancelled.
 */
package app.transactions

import app.inspire3.MonthlyTransactionsSource
import app.inspire3.PurchaseChannel
import app.inspire3.toSalesChannel
import app.product.attribute.ProductAttribute
import app.product.attribute.ProductAttributes
import app.translation.TranslationKey
import dateformat.DateFormatterService
import com.soywiz.klock.DateFormat
import com.soywiz.klock.parse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import i18n.I18n
import purchasehistory.PurchaseHistoryProduct
import result.Result
import search.viewdata.ProductAnalyticsViewData
import search.viewdata.ProductType
import search.viewdata.ProductViewData

class PurchaseHistoryUseCaseImpl(
    private val purchaseHistoryRepository: MonthlyTransactionsSource,
    private val dateFormatterService: DateFormatterService,
    private val i18N: I18n,
) : TransactionHistory {

    /**
     * Returns null when sku or name is missing; the caller still builds the product row, just
     * without product details. Price and fullPrice are always null here.
     */
    private fun PurchaseHistoryProduct.toPurchaseProduct(): ProductViewData? {
        val productSku = sku ?: return null
        val productName = name ?: return null
        // A null attribute list is treated as empty, so every lookup below receives a list.
        val attrs = attributes.orEmpty()
        val r = ProductAttributes
        return ProductViewData(
            id = externalId,
            sku = productSku,
            name = productName,
            marketing = r.findTextAttribute(attrs, ProductAttribute.MARKETING),
            marketingUrl = r.findTextAttribute(attrs, ProductAttribute.MARKETING_URL),
            quebecOrigin = r.originQuebec(attrs),
            averageRating = r.averageRating(attrs),
            reviewsCount = r.parseIntValue(attrs, ProductAttribute.REVIEWS_COUNT),
            vintage = r.findTextAttribute(attrs, ProductAttribute.VINTAGE),
            price = null,
            fullPrice = null,
            representationalFee = r.representationalFee(attrs),
            imageUrl = images?.firstOrNull()?.url,
            productIdentity = r.findTextAttribute(attrs, ProductAttribute.PRODUCT_IDENTITY),
            evriRelName = r.findTextAttribute(attrs, ProductAttribute.TASTE_TAG),
            evriRelUrl = r.findTextAttribute(attrs, ProductAttribute.TASTE_TAG_URL),
            availability = r.availabilityListFromText(attrs, i18N),
            country = r.findTextAttribute(attrs, ProductAttribute.COUNTRY),
            quantityFormat = r.findTextAttribute(attrs, ProductAttribute.QUANTITY_FORMAT),
            catalogType = ProductType.fromValue(r.findTextAttribute(attrs, ProductAttribute.CATALOG_TYPE)),
            analyticsViewData = ProductAnalyticsViewData(
                bonusPoints = r.bonusPoints(attrs),
                region = r.findTextAttribute(attrs, ProductAttribute.REGION),
                particularities = r.splitAttributeValues(attrs, ProductAttribute.PARTICULARITIES),
            ),
            bonusPoints = r.bonusPoints(attrs),
            webExclusivePrice = r.findTextAttribute(attrs, ProductAttribute.WEB_EXCLUSIVE_PRICE)?.toBoolean(),
            active = r.isActive(attrs),
        )
    }

    override fun fetchTransactions(
        monthSpan: TransactionHistory.MonthSpan,
        sortType: TransactionHistory.SortType,
    ): Flow<Result<List<TransactionItemViewData>, Throwable>> {
        // The request is sorted descending only for MOST_RECENT; every other SortType asks for
        // ascending order.
        return purchaseHistoryRepository
            .getTransactions(
                monthSpan = monthSpan.months,
                sortDescending = sortType == TransactionHistory.SortType.MOST_RECENT,
            )
            .map { result ->
                when (result) {
                    is Result.Success -> try {
                        Result.Success(
                            result.value.mapNotNull { transaction ->
                                val salesChannel = transaction.getCanalVente().toSalesChannel()
                                // The sales channel decides both labels. Store purchases get " · "
                                // plus the point-of-sale name and a location prefix. Web purchases
                                // get the translated online text and no prefix. Other channels get
                                // neither.
                                val isStoreY = salesChannel == PurchaseChannel.STORE
                                val isWebY = salesChannel == PurchaseChannel.WEBSITE

                                val storeWebDetails = when {
                                    // A missing point of sale or name leaves this null. For
                                    // example, the name "Centre" gives " · Centre".
                                    isStoreY -> transaction.getPos()?.name?.let { " · $it" }
                                    isWebY -> i18N.translate(TranslationKey.PURCHASE_HISTORY_SALES_CHANNEL_ONLINE)
                                    else -> null
                                }
                                val storeYDetails = if (isStoreY) {
                                    // An empty type label falls back to the translated location
                                    // title, as does a missing point of sale or type.
                                    transaction.getPos()?.type?.label?.takeIf { it.isNotEmpty() }
                                        ?: i18N.translate(TranslationKey.PURCHASE_HISTORY_LOCATION_TITLE)
                                } else null
                                // The id falls back to the transaction's hashCode as text when
                                // getId returns null. A null date becomes an empty string.
                                TransactionItemViewData(
                                    id = transaction.getId() ?: transaction.hashCode().toString(),
                                    // Falls back to the raw date text when it cannot be parsed or formatted
                                    purchasedDate = transaction.getDate()?.let { dateStr ->
                                        try {
                                            // Input must carry a numeric zone offset such as
                                            // +00:00. The parsed value is converted to its UTC
                                            // instant before it goes to the formatter.
                                            val sourceFormatter = DateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                                            val date = sourceFormatter.parse(dateStr)
                                            // Shown as the full date of the current language.
                                            return@let dateFormatterService.formatFullDate(date.utc)
                                        } catch (e: Exception) {
                                            // On any parse or format failure, the unformatted
                                            // source text is shown.
                                            dateStr
                                        }
                                    } ?: "",
                                    purchasedStore =  storeWebDetails,
                                    purchasedPrefix = storeYDetails ,
                                    products = transaction.getProduitTransaction()?.mapNotNull { product ->
                                        val productSku = product.sku ?: return@mapNotNull null
                                        // Items without a sku are dropped from the list. A missing
                                        // quantity is shown as 0.
                                        val qty = product.quantite ?: 0
                                        // This may be null even though the sku exists, when the
                                        // product has no name.
                                        val purchaseProduct = product.toPurchaseProduct()
                                        // The unavailable notice is set only when product.url is
                                        // null, whether or not productViewData could be built.
                                        TransactionProductViewData(
                                            sku = productSku,
                                            quantity = qty,
                                            productViewData = purchaseProduct,
                                            productUnavailableNoticeLabel =
                                                i18N.translate(TranslationKey.PURCHASE_HISTORY_PRODUCT_DETAILS_UNAVAILABLE)
                                                    .takeIf { product.url == null },
                                        )
                                    } ?: emptyList(),
                                // Transactions without products are left out
                                ).takeIf { transaction.getProduitTransaction()?.isNotEmpty() == true }
                            },
                        )
                    } catch (e: Exception) {
                        // Any exception thrown while building the list, such as from attribute
                        // parsing or translation, replaces the whole success value with an error.
                        // Later emissions from the source are still mapped.
                        Result.Error(e)
                    }

                    is Result.Error -> Result.Error(result.error)
                    is Result.Loading -> Result.Loading()
                }
            }
    }
}
