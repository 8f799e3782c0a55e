/*
 * Mutable StoreIdAttribute built directly, by copying, or through the nested builder. There is no
 * validation, and equality and hashing both use the store id alone.
 */
package app.cart.model;

public class StoreIdAttributeImpl implements StoreIdAttribute {
    /**
     * A primitive int, so an instance never given a store id holds 0 rather than null.
     */
    int storeId;

    public StoreIdAttributeImpl() {
    }

    public StoreIdAttributeImpl(StoreIdAttribute instance) {
        this();
        copyFrom(instance);
    }

    public static StoreIdAttributeImpl.StoreIdAttributeBuilder builder() {
        return new StoreIdAttributeImpl.StoreIdAttributeBuilder();
    }

    public StoreIdAttributeImpl build() {
        return this;
    }

    @Override
    public int getStoreId() {
        return storeId;
    }

    public void copyFrom(StoreIdAttribute instance) {
        this.storeId = instance.getStoreId();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreIdAttribute that = (StoreIdAttribute) o;

        return getStoreId() == that.getStoreId();
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so store 42 hashes to 42, consistent with the == test in
        // equals.
        return getStoreId();
    }

    @Override
    public String toString() {
        return "StoreIdAttribute{storeId=" + storeId + "}";
    }

    /**
     * Wraps one target; build returns that same target, so setStoreId after build still changes
     * the returned object.
     */
    public static class StoreIdAttributeBuilder {
        private final StoreIdAttributeImpl target;

        public StoreIdAttributeBuilder() {
            target = new StoreIdAttributeImpl();
        }

        public StoreIdAttributeBuilder(StoreIdAttribute instance) {
            target = new StoreIdAttributeImpl(instance);
        }

        public StoreIdAttributeImpl build() {
            return target.build();
        }

        public StoreIdAttributeImpl.StoreIdAttributeBuilder setStoreId(int value) {
            target.setStoreId(value);
            return this;
        }
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
