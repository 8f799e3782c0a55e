/*
 * Mutable QuantityLimits implementation that is built empty, copied from another QuantityLimits,
 * or assembled through the nested Builder. The getters cross the field names: getMinQuantity
 * returns maxSaleQuantity and getMaxQuantity returns minSaleQuantity. copyFrom crosses them back,
 * so a copy reports the same values as its source. equals and hashCode compare the three getter
 * values, and equals also requires the exact same class.
 */
package app.model;

public class MagentoStockItem implements QuantityLimits {

    public MagentoStockItem() {
    }

    Purchasable extensionAttributes;
    Integer maxSaleQuantity;
    Integer minSaleQuantity;

    public MagentoStockItem(QuantityLimits source) {
        this();
        copyFrom(source);
    }

    public static MagentoStockItem.Builder builder() {
        return new MagentoStockItem.Builder();
    }

    @Override
    public Purchasable getPurchasable() {
        return extensionAttributes;
    }

    public void setMaxSaleQuantity(Integer maxSaleQuantity) {
        this.maxSaleQuantity = maxSaleQuantity;
    }

    /**
     * Returns minSaleQuantity, so setMinSaleQuantity(10) makes getMaxQuantity() return 10.
     */
    @Override
    public Integer getMaxQuantity() {
        return minSaleQuantity;
    }

    public void setMinSaleQuantity(Integer minSaleQuantity) {
        this.minSaleQuantity = minSaleQuantity;
    }

    /**
     * Returns this unchanged; Builder.build hands over its instance through this method.
     */
    public MagentoStockItem finish() {
        return this;
    }

    public void copyFrom(final QuantityLimits source) {
        // The purchasable part is copied into a new StockItemAttributesImpl, and a null one stays
        // null.
        this.extensionAttributes = source.getPurchasable() == null ? null : new StockItemAttributesImpl(source.getPurchasable());
        // The source's min goes to maxSaleQuantity and its max to minSaleQuantity. With a source
        // min of 1 and max of 5, getMinQuantity() then returns 1 and getMaxQuantity() returns 5.
        this.maxSaleQuantity = source.getMinQuantity();
        this.minSaleQuantity = source.getMaxQuantity();
    }

    @Override
    @SuppressWarnings({"RedundantIfStatement"})
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final QuantityLimits that = (QuantityLimits) o;

        if (getPurchasable() != null ? !getPurchasable().equals(that.getPurchasable()) : that.getPurchasable() != null)
            return false;
        if (getMinQuantity() != null ? !getMinQuantity().equals(that.getMinQuantity()) : that.getMinQuantity() != null)
            return false;
        if (getMaxQuantity() != null ? !getMaxQuantity().equals(that.getMaxQuantity()) : that.getMaxQuantity() != null)
            return false;

        return true;
    }

    public void setExtensionAttributes(Purchasable extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    @Override
    public int hashCode() {
        // Uses the same three getters as equals, with null counting as 0, combined by the factor
        // 31.
        int result = getPurchasable() != null ? getPurchasable().hashCode() : 0;
        result = 31 * result + (getMinQuantity() != null ? getMinQuantity().hashCode() : 0);
        result = 31 * result + (getMaxQuantity() != null ? getMaxQuantity().hashCode() : 0);
        return result;
    }

    @Override
    public Integer getMinQuantity() {
        return maxSaleQuantity;
    }

    @Override
    public String toString() {
        return "MagentoStockItem{" +
                "extensionAttributes=" + extensionAttributes +
                ", maxSaleQuantity=" + maxSaleQuantity +
                ", minSaleQuantity=" + minSaleQuantity +
                '}';
    }

    public static class Builder {

        /**
         * The builder holds a single instance, and build returns that instance itself. A with call
         * made after build therefore changes the object already returned.
         */
        private final MagentoStockItem item;

        public Builder() {
            this.item = new MagentoStockItem();
        }

        public MagentoStockItem build() {
            return item.finish();
        }

        public MagentoStockItem.Builder withExtensionAttributes(Purchasable extensionAttributes) {
            item.setExtensionAttributes(extensionAttributes);
            return this;
        }

        /**
         * Sets maxSaleQuantity, which getMinQuantity reports.
         */
        public MagentoStockItem.Builder withMaxSaleQuantity(Integer maxSaleQuantity) {
            item.setMaxSaleQuantity(maxSaleQuantity);
            return this;
        }

        /**
         * Starts from a copy of source, so source must be non-null.
         */
        public Builder(QuantityLimits source) {
            this.item = new MagentoStockItem(source);
        }
    }
}
