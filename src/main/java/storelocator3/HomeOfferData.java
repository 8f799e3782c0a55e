/*
 * Read-only view of one home-page offer: its type, plus an exclusive offer and a promoted product.
 */
package storelocator3;

import app.model.MagentoProductBase;

import app.model4.OfferType;

import java.io.Serializable;

import promotions2.AbstractExclusiveOffer;

public interface HomeOfferData extends Serializable {

  MagentoProductBase getProductInPromotion();

  AbstractExclusiveOffer getExclusiveOffer();

  OfferType type();
}
