/*
 * Read-only product contract for name, ids, price, nullable reduced price, brand, category,
 * quantity, position, coupon and offers.
 */
package app.product;

import java.io.Serializable;

public interface Product extends Serializable {
    Double getReducedPrice();

    String getBrand();

    String getCoupon();

    String getOffers();

    String category();

    String getId();

    double getPrice();

    String getSku();

    int getQuantity();

    String name();

    int position();
}
