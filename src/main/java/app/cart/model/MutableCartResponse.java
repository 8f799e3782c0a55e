/*
 * Mutable CartTotals that CartResponseMapper fills from a response and that copy code uses to
 * clone any CartTotals. Its getters return fields stored under other names: getTotalQuantity
 * returns cartId, getStoreId returns totalNumberOfItems, getItemCount returns distinctItemCount,
 * getShippingMethodInfo returns billingAddress, and getCart returns extensionAttributes. copyFrom
 * and the mapper read and write through exactly these pairings, so a value keeps its slot across a
 * copy or a round trip.
 */
package app.cart.model;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable cart representation
 */
public class MutableCartResponse extends CartTotals {
    int cartId;
    /**
     * These are primitive ints, so an object made with the no-argument constructor reports 0 for
     * all three counters until they are set.
     */
    int totalNumberOfItems, distinctItemCount;
    List<CartItemBase> cartItems;
    ShippingAddress billingAddress;
    ExtensionAttributes extensionAttributes;

    public MutableCartResponse(CartTotals cartTotals) {
        this();
        copyFrom(cartTotals);
    }

    /**
     * A null list stays null; each non-null item becomes a new MutableCartItem, and null entries
     * keep their position.
     */
    private List<CartItemBase> copyItems(List<CartItemBase> items) {
        if(items == null) {
            return null;
        }
        final List<CartItemBase> list1 = new ArrayList<CartItemBase>();
        for(CartItemBase cartItemBase : items) {
            list1.add(cartItemBase == null ? null : new MutableCartItem(cartItemBase));
        }
        return list1;
    }

    @Override
    public List<CartItemBase> getItems() {
        return cartItems;
    }

    public void setBillingAddress(ShippingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCartItems(List<CartItemBase> cartItems) {
        this.cartItems = cartItems;
    }

    @Override
    public int getItemCount() {
        return distinctItemCount;
    }

    @Override
    public ExtensionAttributes getCart() {
        return extensionAttributes;
    }

    @Override
    public ShippingAddress getShippingMethodInfo() {
        return billingAddress;
    }

    public void setDistinctItemCount(int distinctItemCount) {
        this.distinctItemCount = distinctItemCount;
    }

    @Override
    public int getTotalQuantity() {
        return cartId;
    }

    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal; the three counters compare as ints,
        // and the other parts compare null-safely through equals.
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        final CartTotals cartResponse = (CartTotals)o;

        if( getTotalQuantity() != cartResponse.getTotalQuantity() ) return false;
        if( getItemCount() != cartResponse.getItemCount() ) return false;
        if( getStoreId() != cartResponse.getStoreId() ) return false;
        if( getItems() != null ? !getItems().equals(cartResponse.getItems()) : cartResponse.getItems() != null ) return false;
        if( getShippingMethodInfo() != null ? !getShippingMethodInfo().equals(cartResponse.getShippingMethodInfo()) : cartResponse.getShippingMethodInfo() != null ) return false;
        if( getCart() != null ? !getCart().equals(cartResponse.getCart()) : cartResponse.getCart() != null ) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeded with the first counter without a null check because it is an int; an object with
        // every counter 0 and every reference null hashes to 0.
        int result = getTotalQuantity();
        result = 31 * result + getItemCount();
        result = 31 * result + getStoreId();
        result = 31 * result + (getItems() != null ? getItems().hashCode() : 0);
        result = 31 * result + (getShippingMethodInfo() != null ? getShippingMethodInfo().hashCode() : 0);
        result = 31 * result + (getCart() != null ? getCart().hashCode() : 0);
        return result;
    }

    public void setExtensionAttributes(final ExtensionAttributes extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    public void setCartId(final int cartId) {
        this.cartId = cartId;
    }

    @Override
    public int getStoreId() {
        return totalNumberOfItems;
    }

    /**
     * Returns this instance, typed as MutableCartResponse, so the mapper returns the same object
     * it filled.
     */
    public MutableCartResponse asResponse() {
        return this;
    }

    public void setTotalNumberOfItems(final int totalNumberOfItems) {
        this.totalNumberOfItems = totalNumberOfItems;
    }

    @Override
    public String toString() {
        return "CartResponse{" +
                "id=" + cartId +
                ", distinctItemCount=" + distinctItemCount +
                ", totalNumberOfItems=" + totalNumberOfItems +
                ", cartItems=" + cartItems +
                ", billingAddress=" + billingAddress +
                ", extensionAttribute=" + extensionAttributes +
                "}";
    }

    /**
     * The argument must not be null. Counters copy directly; items, address and extension
     * attributes become new MutableCartItem, ShippingAddressData and MutableExtensionAttributes
     * objects, or null when the source has none.
     */
    public void copyFrom(CartTotals cartTotals) {
        this.cartId = cartTotals.getTotalQuantity();
        this.distinctItemCount = cartTotals.getItemCount();
        this.totalNumberOfItems = cartTotals.getStoreId();
        this.cartItems = copyItems(cartTotals.getItems());
        this.billingAddress = cartTotals.getShippingMethodInfo() == null ? null : new ShippingAddressData(cartTotals.getShippingMethodInfo());
        this.extensionAttributes = cartTotals.getCart() != null ? new MutableExtensionAttributes(cartTotals.getCart()) : null;
    }

    public MutableCartResponse() {
    }

}
