/*
 * Models the two promotion variants offers can hold: category promotions with text, optional
 * image, link and category fields, and product promotions that wrap a ProductViewData with an
 * optional promo tag. Both carry a required type, an optional validity range and conditions, and
 * an isLoading flag defaulting to false.
 */
package app.offers

import app.cards.CardItem
import search.viewdata.ProductViewData

sealed interface Promotion {
    data class CategoryPromotion(
        val type: CategoryPromotionType,
        val description: String,
        val imageUrl: String? = null,
        val validityDateRange: String? = null,
        val destinationUrl: String? = null,
        val categoryCode: String? = null,
        val categoryName: String? = null,
        val isLoading: Boolean = false,
        val conditions: String? = null,
    ) : Promotion {
        enum class CategoryPromotionType { STANDARD, BIRTHDAY }
    }

    data class ProductPromotion(
        val type: ProductPromotionType,
        val productViewData: ProductViewData,
        val validityDateRange: String? = null,
        val isLoading: Boolean = false,
        val promoTag: CardItem.ExclusivelyForMeProduct.PromoTag? = null,
        val conditions: String? = null,
    ) : Promotion {
        /**
         * Only type and productViewData must be given; every other product field falls back to
         * null or false.
         */
        enum class ProductPromotionType { STANDARD, FLASH_SALE }
    }
}
