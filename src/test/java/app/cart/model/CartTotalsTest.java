/*
 * Implements the abstract getters of CartTotals with fixed values and checks the delivery values
 * it derives from the cart extension attributes. These are the shipping assignment's method code,
 * the pickup, matrix-rate and selected-date flags, the shipping address and the free-shipping
 * rule. getShippingMethodInfo returns null in every fake and the other getters are constants, so
 * only getCart differs between the carts tested.
 */
package app.cart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** Delivery choice as the cart reads it from its first shipping assignment. */
public class CartTotalsTest {

    /**
     * One assignment with no items. Its shipping carries the method code and the address, and
     * either may be null.
     */
    private static CartTotals cart(String methodCode, ShippingAddress address) {
        SelectedShippingAddressImpl shipping = new SelectedShippingAddressImpl();
        shipping.setMethod(methodCode);
        shipping.setAddress(address);
        ShippingAssignment assignment = new ShippingAssignment() {
            @Override public List<CartItemBase> getCartItems() { return Collections.emptyList(); }
            @Override public SelectedShippingAddress getShipping() { return shipping; }
        };
        // ExtensionAttributes is a functional interface here; the lambda supplies the assignment
        // list.
        ExtensionAttributes attributes = () -> Collections.singletonList(assignment);
        return new CartTotals() {
            @Override public List<CartItemBase> getItems() { return Collections.emptyList(); }
            @Override public int getItemCount() { return 0; }
            @Override public int getStoreId() { return 0; }
            @Override public int getTotalQuantity() { return 0; }
            @Override public ShippingAddress getShippingMethodInfo() { return null; }
            @Override public ExtensionAttributes getCart() { return attributes; }
        };
    }

    private static ShippingAddress address(String regionId, String zipCode) {
        // The distinct ids 42 and 5 let a test tell the address book entry apart from the
        // customer.
        return ShippingAddressData.builder().withId(7).withRegionId(regionId).withZipCode(zipCode)
                .withCustomerAddressId(42).withCustomerId(5).build();
    }

    @Test
    public void methodCodeTellsPickupMatrixRateAndChosenDateApart() {
        // The pickup code sets only the pickup flag.
        CartTotals pickup = cart("pickupinstore_pickupinstore", null);
        assertTrue(pickup.isPickupInStore());
        assertFalse(pickup.isMatrixRate());

        // A code with the _1 suffix still counts as matrix rate, and is neither pickup nor
        // selected date.
        CartTotals home = cart("matrixrate_matrixrate_1", null);
        assertTrue(home.isMatrixRate());
        assertFalse(home.isPickupInStore());
        assertFalse(home.isSelectedDateShipping());

        assertTrue(cart("selecteddateshipping_selecteddateshipping", null).isSelectedDateShipping());
    }

    @Test
    public void cartWithoutAssignmentsHasNoDeliveryChoice() {
        CartTotals empty = new CartTotals() {
            @Override public List<CartItemBase> getItems() { return null; }
            @Override public int getItemCount() { return 0; }
            @Override public int getStoreId() { return 0; }
            @Override public int getTotalQuantity() { return 0; }
            @Override public ShippingAddress getShippingMethodInfo() { return null; }
            // A null assignment list: every derived value falls back to null or false without
            // throwing.
            @Override public ExtensionAttributes getCart() { return () -> null; }
        };
        assertNull(empty.getShippingMethodCode());
        assertNull(empty.getShippingMethod());
        assertFalse(empty.isPickupInStore());
        assertFalse(empty.isFreeShipping());
    }

    @Test
    public void shippingAddressKeepsItsBookEntryAndDropsTheCustomer() {
        // Despite its name, getShippingMethod returns the assignment's address.
        ShippingAddress shipped = cart("matrixrate_matrixrate_1", address("76", "H2X1Y4")).getShippingMethod();
        assertEquals(Integer.valueOf(42), shipped.getCustomerAddressId());
        // The customer id is dropped, while the address book id and the postal code stay.
        assertNull(shipped.getCustomerId());
        assertEquals("H2X1Y4", shipped.getZipCode());
    }

    @Test
    public void freeShippingNeedsRegion76AndAnUnspacedPostalCode() {
        assertTrue(cart("matrixrate_matrixrate_1", address("76", "H2X1Y4")).isFreeShipping());
        // The same postal code with a space fails.
        assertFalse(cart("matrixrate_matrixrate_1", address("76", "H2X 1Y4")).isFreeShipping());
        // Another region fails even with an unspaced postal code.
        assertFalse(cart("matrixrate_matrixrate_1", address("12", "H2X1Y4")).isFreeShipping());
    }
}
