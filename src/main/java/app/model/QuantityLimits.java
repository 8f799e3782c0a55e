/*
 * Serializable read contract for minimum and maximum quantities and the Purchasable they belong
 * to.
 */
package app.model;

import java.io.Serializable;

public interface QuantityLimits extends Serializable {
    Integer getMinQuantity();
    Integer getMaxQuantity();
    Purchasable getPurchasable();
}
