/*
 * Wraps the single cart item of an update-cart request. The copy constructor turns the source's
 * item into a new UpdateCartOrderItem, while the Builder and the setter keep the given object as
 * is. equals and hashCode delegate to the item.
 */
package app.checkout;

public class UpdateCartRequestBody implements UpdateCartRequestBodyData {
    UpdateCartOrderItemData cartItem;

    public UpdateCartRequestBody() {
        super();
    }

    public static class Builder {
        private final UpdateCartRequestBody body;

        public Builder() {
            body = new UpdateCartRequestBody();
        }

        public Builder(UpdateCartRequestBodyData value) {
            body = new UpdateCartRequestBody(value);
        }

        public UpdateCartRequestBody build() {
            return body.asSelf();
        }

        public Builder withCartItem(UpdateCartOrderItemData value) {
            body.setCartItem(value);
            return this;
        }
    }

    public UpdateCartRequestBody(UpdateCartRequestBodyData value) {
        this();
        copyFrom(value);
    }

    public UpdateCartRequestBody asSelf() {
        return this;
    }

    public void copyFrom(UpdateCartRequestBodyData value) {
        // A null item stays null. Otherwise a new item is built from the source item's values, so
        // later changes to the source item do not reach this body.
        setCartItem(value.getCartItem() == null ? null : new UpdateCartOrderItem(value.getCartItem()));
    }

    @Override
    public UpdateCartOrderItemData getCartItem() {
        return cartItem;
    }

    public void setCartItem(UpdateCartOrderItemData value) {
        cartItem = value;
    }

    @Override
    public String toString() {
        return "UpdateCartRequestBody{" +
                "cartItem=" + cartItem +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means only another UpdateCartRequestBody can be equal, even though
        // the comparison below uses the interface getter.
        if (o == null || getClass() != o.getClass()) return false;

        UpdateCartRequestBodyData that = (UpdateCartRequestBodyData) o;
        if (getCartItem() != null ? !getCartItem().equals(that.getCartItem()) : that.getCartItem() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The body's hash is its item's hash, and 0 when there is no item, so a body and its bare
        // item hash alike while still not being equal.
        if (getCartItem() != null) {
            return getCartItem().hashCode();
        }
        return 0;
    }
}
