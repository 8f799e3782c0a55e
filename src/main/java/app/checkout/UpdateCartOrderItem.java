/*
 * Mutable value for one cart line (item id, SKU and quantity) behind UpdateCartOrderItemData. It
 * is built through the Builder, read by the item converter, or copied from any implementation by
 * the copy constructor, which the update-cart request body uses to copy its item. equals and
 * hashCode use all three values and require the exact class.
 */
package app.checkout;

public class UpdateCartOrderItem implements UpdateCartOrderItemData {
    /**
     * itemId and qty are primitives, so they read as 0 when never set. Only sku can be null.
     */
    int itemId;
    String sku;
    int qty;

    public UpdateCartOrderItem() {
        super();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * build returns the same body the Builder keeps mutating, so further with calls after build
     * change the returned item.
     */
    public static class Builder {
        private final UpdateCartOrderItem body;

        public Builder() {
            body = new UpdateCartOrderItem();
        }

        public Builder(UpdateCartOrderItemData value) {
            body = new UpdateCartOrderItem(value);
        }

        public UpdateCartOrderItem build() {
            return body.asSelf();
        }

        public Builder withItemId(int value) {
            body.setItemId(value);
            return this;
        }

        public Builder withQty(int value) {
            body.setQty(value);
            return this;
        }

        public Builder withSku(String value) {
            body.setSku(value);
            return this;
        }
    }

    /**
     * The value must be non-null, because copyFrom reads it at once.
     */
    public UpdateCartOrderItem(UpdateCartOrderItemData value) {
        this();
        copyFrom(value);
    }

    public UpdateCartOrderItem asSelf() {
        return this;
    }

    /**
     * Copies the two ints and the immutable SKU string, so the copy shares no mutable state with
     * its source.
     */
    public void copyFrom(UpdateCartOrderItemData value) {
        setItemId(value.getItemId());
        setSku(value.getSku());
        setQty(value.getQty());
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public String getSku() {
        return sku;
    }

    @Override
    public int getQty() {
        return qty;
    }

    public void setItemId(int value) {
        itemId = value;
    }

    public void setSku(String value) {
        sku = value;
    }

    public void setQty(int value) {
        qty = value;
    }

    @Override
    public String toString() {
        return "UpdateCartOrderItem{" +
                "itemId=" + itemId +
                ", sku=" + sku +
                ", qty=" + qty +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the exact-class check, another UpdateCartOrderItemData implementation with
        // the same values is never equal to this item.
        if (o == null || getClass() != o.getClass()) return false;

        UpdateCartOrderItemData that = (UpdateCartOrderItemData) o;
        if (getItemId() != that.getItemId()) return false;
        if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null) return false;
        if (getQty() != that.getQty()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // For example, itemId 2, a null SKU and qty 3 give 2, then 31*2+0=62, then 31*62+3=1925.
        int result = getItemId();
        result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
        result = 31 * result + getQty();
        return result;
    }
}
