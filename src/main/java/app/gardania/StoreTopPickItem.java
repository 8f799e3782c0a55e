/*
 * Pairs a product with the top-pick record about it. The copy constructor rebuilds both parts as
 * new objects, the product through the concrete product class and the record through TopPick, so
 * the copy does not hold its source's objects. The Builder and the setters store the given
 * references as they are. equals and hashCode cover both parts.
 */
package app.gardania;

import app.model.MagentoProduct;
import app.model.MagentoProductBase;

public class StoreTopPickItem implements StoreTopPickItemData {
    MagentoProductBase product;
    TopPickData topPick;

    public StoreTopPickItem() {
        super();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final StoreTopPickItem body;

        public Builder() {
            body = new StoreTopPickItem();
        }

        public Builder(StoreTopPickItemData value) {
            body = new StoreTopPickItem(value);
        }

        public StoreTopPickItem build() {
            // build returns the same instance the Builder keeps mutating, so with calls after
            // build still change it.
            return body.asSelf();
        }

        public Builder withProduct(MagentoProductBase value) {
            body.setProduct(value);
            return this;
        }

        public Builder withTopPick(TopPickData value) {
            body.setTopPick(value);
            return this;
        }
    }

    public StoreTopPickItem(StoreTopPickItemData value) {
        this();
        copyFrom(value);
    }

    public StoreTopPickItem asSelf() {
        return this;
    }

    public void copyFrom(StoreTopPickItemData value) {
        // Each null part stays null; any other part is copied into a new object of the concrete
        // type, whatever implementation the source held.
        setProduct(value.getProduct() == null ? null : new MagentoProduct(value.getProduct()));
        setTopPick(value.getTopPick() == null ? null : new TopPick(value.getTopPick()));
    }

    @Override
    public MagentoProductBase getProduct() {
        return product;
    }

    @Override
    public TopPickData getTopPick() {
        return topPick;
    }

    public void setProduct(MagentoProductBase value) {
        product = value;
    }

    public void setTopPick(TopPickData value) {
        topPick = value;
    }

    @Override
    public String toString() {
        return "StoreTopPickItem{" +
                "product=" + product +
                ", topPick=" + topPick +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check limits equality to other StoreTopPickItem instances.
        if (o == null || getClass() != o.getClass()) return false;

        StoreTopPickItemData that = (StoreTopPickItemData) o;
        if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) return false;
        if (getTopPick() != null ? !getTopPick().equals(that.getTopPick()) : that.getTopPick() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 combination of the two part hashes, with a null part contributing 0.
        int result = getProduct() != null ? getProduct().hashCode() : 0;
        result = 31 * result + (getTopPick() != null ? getTopPick().hashCode() : 0);
        return result;
    }
}
