/*
 * Adds carrier-code lookups over the method list that subclasses supply. Each finder scans in list
 * order and returns the first method whose carrier code equals its fixed string, or null when the
 * list is empty or nothing matches.
 */
package app.checkout.model;

import java.io.Serializable;
import java.util.List;

import app.util2.CollectionUtils;

public abstract class ShippingMethodDetailBase implements Serializable {
    public ShippingMethodBase findMatrixRateMethod() {
        // CollectionUtils.isEmptyList guards the loop, so an empty list returns null without
        // scanning.
        if (CollectionUtils.isEmptyList(this.getShippingMethods())) {
            return null;
        }
        // Calls equals on each method's carrier code, so every entry and its carrier code must be
        // non-null.
        for (final ShippingMethodBase shippingMethod : this.getShippingMethods()) {
            if (shippingMethod.getCarrierCode().equals("matrixrate")) {
                return shippingMethod;
            }
        }
        return null;
    }

    public ShippingMethodBase findPickupInStoreMethod() {
        if (CollectionUtils.isEmptyList(this.getShippingMethods())) {
            return null;
        }
        for (final ShippingMethodBase shippingMethod : this.getShippingMethods()) {
            // The same first-match scan as findMatrixRateMethod, so when two methods share this
            // carrier code the earlier one wins.
            if (shippingMethod.getCarrierCode().equals("pickupinstore")) {
                return shippingMethod;
            }
        }
        return null;
    }

    public ShippingMethodBase findSelectedDateShippingMethod() {
        if (CollectionUtils.isEmptyList(this.getShippingMethods())) {
            return null;
        }
        for (final ShippingMethodBase shippingMethod : this.getShippingMethods()) {
            // Matching is exact and case-sensitive, since it uses String.equals.
            if (shippingMethod.getCarrierCode().equals("selecteddateshipping")) {
                return shippingMethod;
            }
        }
        return null;
    }

    public abstract List<ShippingMethodBase> getShippingMethods();
}
