package app.myoffers3

import buttons.ButtonModel
import app.cards.CardItem
import app.resources5.ImageResource

/**
 * Represents an individual item within a section carousel.
 */
sealed class SectionItem(
    val id: String,
) {
    /**
     * A product to be displayed in the section carousel.
     */
    data class Product(
        val product: CardItem.NewArrivalProductCard,
    ) : SectionItem(id = product.id)

    /**
     * CTA to view all new arrivals.
     *
     * @property title The CTA title
     * @property message The CTA message
     * @property limitedQuantityLabel The limited quantity label
     * @property napLogoImage The NAP logo image resource
     * @property bottlesImage The bottles image resource
     * @property discoverButton The button model for discovering all new arrivals
     */
    data class SeeAllNewArrival(
        val title: String,
        val message: String,
        val limitedQuantityLabel: String,
        val napLogoImage: ImageResource,
        val bottlesImage: ImageResource,
        val discoverButton: ButtonModel<String>,
    ) : SectionItem(id = "see_all_new_arrivals")
}
