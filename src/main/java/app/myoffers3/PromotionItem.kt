package app.myoffers3

import app.cards.CardItem
import tags.AvailabilityTag
import buttons.ButtonModel
import app.ui.Caption

/**
 * Closed set of promotion rows: one shows a single product tile, the other a category with a
 * description, an image, an optional birthday tag and a conditions button. Both carry an ID, a tap
 * action, an optional date range and a loading flag.
 */
sealed interface PromotionItem {
    data class ProductPromotion(
        val id: String,
        val tapAction: () -> Unit,
        val itemTileContent: CardItem.ExclusivelyForMeProduct,
        val validityDateRange: String? = null,
        val isLoading: Boolean = false,
    ) : PromotionItem

    data class CategoryPromotion(
        val id: String,
        val tapAction: () -> Unit,
        val description: String,
        val image: Caption?,
        val validityDateRange: String? = null,
        val birthdayIndicator: AvailabilityTag?,
        val conditionsButton: ButtonModel<String>?,
        val isLoading: Boolean = false
    ) : PromotionItem
}
