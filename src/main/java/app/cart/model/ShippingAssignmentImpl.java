/*
 * Mutable ShippingAssignment whose copy constructor makes its own copies: the shipping becomes a
 * new SelectedShippingAddressImpl and each cart item a new MutableCartItem. The setters, by
 * contrast, store the references they receive.
 */
package app.cart.model;

import java.util.ArrayList;
import java.util.List;

public class ShippingAssignmentImpl implements ShippingAssignment {
    SelectedShippingAddress shipping;
    List<CartItemBase> cartItems;

    public ShippingAssignmentImpl() {
    }

    public ShippingAssignmentImpl(ShippingAssignment instance) {
        this();
        copyFrom(instance);
    }

    /**
     * A null list returns null and null entries stay null, so size and positions match the source;
     * the result is a new mutable ArrayList.
     */
    private List<CartItemBase> copyItems(List<CartItemBase> list) {
        if (list == null) {
            return null;
        }
        List<CartItemBase> output = new ArrayList<>();
        for (CartItemBase inst : list) {
            output.add(inst == null ? null : new MutableCartItem(inst));
        }
        return output;
    }

    public void setShipping(SelectedShippingAddress shipping) {
        this.shipping = shipping;
    }

    public void setCartItems(List<CartItemBase> cartItems) {
        this.cartItems = cartItems;
    }

    public ShippingAssignmentImpl build() {
        return this;
    }

    @Override
    public List<CartItemBase> getCartItems() {
        return cartItems;
    }

    @Override
    public SelectedShippingAddress getShipping() {
        return shipping;
    }

    public void copyFrom(ShippingAssignment instance) {
        // instance must not be null; a null shipping stays null.
        this.shipping = instance.getShipping() == null ? null : new SelectedShippingAddressImpl(instance.getShipping());
        this.cartItems = copyItems(instance.getCartItems());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShippingAssignment that = (ShippingAssignment) o;

        if (getShipping() != null ? !getShipping().equals(that.getShipping()) : that.getShipping() != null)
            return false;
        // List equality is element by element in order, so the same items in a different order
        // compare unequal.
        return getCartItems() != null ? getCartItems().equals(that.getCartItems()) : that.getCartItems() == null;
    }

    @Override
    public int hashCode() {
        int result = getShipping() != null ? getShipping().hashCode() : 0;
        // Uses the list's own hashCode, which is order-sensitive like equals.
        result = 31 * result + (getCartItems() != null ? getCartItems().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads the fields directly; the items print through the list's toString.
        return "ShippingAssignment{shipping=" + shipping + ", cartItems=" + cartItems + "}";
    }
}
