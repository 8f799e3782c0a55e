/*
 * Derives single HomeOfferData values from the offer lists a subclass supplies; each accessor
 * builds a new HomeOffer, falling back to one typed NO_DATA_AVAILABLE when its condition fails.
 */
package storelocator3;

import app.model.MagentoProductBase;

import app.model4.OfferType;

import app.util2.CollectionUtils;

import java.io.Serializable;
import java.util.List;

import promotions2.AbstractExclusiveOffer;

public abstract class HomeOffersBase implements Serializable {
  public abstract List<AbstractExclusiveOffer> getExclusiveOffers();

  public abstract List<MagentoProductBase> getCurrentOffers();

  public HomeOfferData getProductOffer() {
    // Uses the second product, not the first: it needs at least two entries and a non-null brand
    // on index 1, so a one-item list gives NO_DATA_AVAILABLE.
    if (CollectionUtils.sizeOf(getCurrentOffers()) > 1 && getCurrentOffers().get(1).getBrand() != null) {
      return HomeOffer.builder().withType(OfferType.PRODUCT_IN_PROMOTION).withProductInPromotion(getCurrentOffers().get(1)).build();
    }
    return HomeOffer.builder().withType(OfferType.NO_DATA_AVAILABLE).build();
  }

  public HomeOfferData getFirstProductOffer() {
    if (CollectionUtils.isNotEmptyList(getCurrentOffers())) {
      return HomeOffer.builder().withType(OfferType.PRODUCT_IN_PROMOTION).withProductInPromotion(getCurrentOffers().get(0)).build();
    }
    return HomeOffer.builder().withType(OfferType.NO_DATA_AVAILABLE).build();
  }

  public HomeOfferData getExclusiveOffer() {
    // Only the first exclusive offer is used; any further entries are ignored.
    if (CollectionUtils.isNotEmptyList(getExclusiveOffers())) {
      return HomeOffer.builder().withType(OfferType.EXCLUSIVE_OFFER).withExclusiveOffer(getExclusiveOffers().get(0)).build();
    }
    return HomeOffer.builder().withType(OfferType.NO_DATA_AVAILABLE).build();
  }
}
