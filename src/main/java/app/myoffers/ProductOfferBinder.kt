package app.myoffers

import android.content.Context
import app.imagemapping.ProductEventHelper
import app.model4.Offer
import app.ui.binding2.OffersPromotionBinding
import i18n.Translator

/**
 * Fills an exclusive product offer's card (item_my_offers_product): the product's name, the offer's
 * description, code and expiry, and its image.
 */
object ProductOfferBinder {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun bindProductOffer(binding: OffersPromotionBinding, offer: Offer, context: Context, translator: Translator) {
        binding.productSummaryName.text = offer.title
        ProductEventHelper.bindText(binding.productSummaryText3, offer.description)
        ProductEventHelper.bindText(binding.productSummaryText9, offer.code)
        ProductEventHelper.bindText(binding.productSummaryText12, offer.expiry)
        ProductEventHelper.loadImageUrl(offer.imageUrl, binding.productSummaryImage8, context)
    }
}
