package app.myoffers

import android.content.Context
import app.di4.ResourceKey
import app.imagemapping.ProductEventHelper
import app.model4.Offer
import app.ui.binding2.ItemMyOffersNapItemBinding
import i18n.Translator

/**
 * Fills a new-arrival (NAP) offer's card (item_my_offers_nap_item): its heading, the channel it is
 * sold through, the product's name, description, expiry and image.
 */
object NapOfferBinder {
    @JvmStatic
    fun bindNapOffer(binding: ItemMyOffersNapItemBinding, offer: Offer, context: Context, translator: Translator) {
        binding.labelPrimary.text = translator.translate(ResourceKey.MY_OFFERS_NAP_CARD_TITLE)
        binding.labelSecondary.text = translator.translate(
            if (offer.channel == Offer.OfferChannel.IN_STORE) ResourceKey.MY_OFFERS_NAP_BUTTON_LABEL_IN_STORE
            else ResourceKey.MY_OFFERS_NAP_BUTTON_LABEL_ONLINE
        )
        binding.productName.text = offer.title
        ProductEventHelper.bindText(binding.labelThird, offer.description)
        ProductEventHelper.bindText(binding.labelFourth, offer.expiry)
        ProductEventHelper.loadImageUrl(offer.imageUrl, binding.iconPrimary, context)
    }
}
