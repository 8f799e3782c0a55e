/*
 * Turns a HomeOfferData into a home-screen offer entry. The constructor derives an optional
 * product view and an optional offer once. The subtitle and description are translated on every
 * call from the source's offer type, using a transient translator that PromotionOfferInjector
 * supplies after construction.
 */
package app.store;

import app.di4.ResourceKey;
import app.model4.Offer;
import app.model4.OfferEntry;
import app.model4.OfferType;
import app.model4.ProductSource;
import app.model4.ProductViewData;
import i18n.Translator;
import storelocator3.HomeOfferData;

public class PromotionOfferItem extends RegisteredSerializable implements OfferEntry {
    transient Translator translator;
    private final HomeOfferData offerSource;
    private ProductViewDataImpl product;
    private Offer offer;

    PromotionOfferItem(HomeOfferData offer) {
        offerSource = offer;
        // Without a product in promotion, product stays null and getImage returns null.
        if (offer.getProductInPromotion() != null) {
            product = new ProductViewDataImpl(offer.getProductInPromotion());
            product.setSource(ProductSource.FROM_HOME);
        }
        if (null != offer.getExclusiveOffer()) {
            // The flags are checked in order and the first true one wins. For example, an offer
            // that is both targeted and masse becomes EXCLUSIVE, and an offer with none of the
            // three flags leaves offer null.
            if (offer.getExclusiveOffer().isTargeted()) {
                this.offer = new OfferItem(offer.getExclusiveOffer(), Offer.OfferKind.EXCLUSIVE);
            } else if (offer.getExclusiveOffer().isMasse()) {
                this.offer = new OfferItem(offer.getExclusiveOffer(), Offer.OfferKind.MASS);
            } else if (offer.getExclusiveOffer().isSpecialTemplate()) {
                // This case passes an OfferChannel rather than an OfferKind, so a different
                // OfferItem constructor is chosen.
                this.offer = new OfferItem(offer.getExclusiveOffer(), Offer.OfferChannel.ONLINE);
            }
        }
    }

    @Override
    public String getSubtitle() {
        // Only EXCLUSIVE_OFFER and PRODUCT_IN_PROMOTION have texts; any other type gives null.
        switch (type()) {
            case EXCLUSIVE_OFFER:
                return translator.translate(ResourceKey.HOME_EXCLUSIVE_OFFERS_ACTION_TITLE);
            case PRODUCT_IN_PROMOTION:
                return translator.translate(ResourceKey.HOME_PROMOTION_OFFERS_ACTION_TITLE);
            default:
                return null;
        }
    }

    @Override
    public String getDescription() {
        switch (type()) {
            case EXCLUSIVE_OFFER:
                return translator.translate(ResourceKey.HOME_EXCLUSIVE_OFFERS_TITLE);
            case PRODUCT_IN_PROMOTION:
                return translator.translate(ResourceKey.HOME_PROMOTION_OFFERS_TITLE);
            default:
                return null;
        }
    }

    @Override
    public ProductViewData getImage() {
        return product;
    }

    @Override
    public Offer getOffer() {
        return offer;
    }

    @Override
    public OfferType type() {
        return offerSource.type();
    }

}
