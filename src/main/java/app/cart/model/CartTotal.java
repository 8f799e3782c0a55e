/*
 * Read-only view of cart money totals, currency, item quantity and named total segments, without
 * the items; MutableCartTotal implements it and CartTotalConverter maps it.
 */
package app.cart.model;

import app.model.NamedValue;

import java.io.Serializable;
import java.util.List;

/**
 * General cart data not including items.
 */
public interface CartTotal extends Serializable {
    /**
     * Boxed, so null means the amount is absent.
     */
    Double getGrandTotal();

    Double getBaseGrandTotal();

    Double getSubtotal();

    Double getDiscount();

    Double getSubtotalWithDiscount();

    Double getShipping();

    Double getShippingDiscount();

    Double getTotalTax();

    Double getShippingTax();

    Double getSubtotalTaxIncluded();

    Double getShippingTaxIncluded();

    String getCurrencyCode();

    Integer getItemsQuantity();

    List<NamedValue> getTotalSegments();
}
