/*
 * Holds a product's extension attributes and serves them through the ProductDetails interface,
 * whose getters read differently named fields. getLabel reads particularity, getPrice reads
 * priceWithoutFee, getWeight reads finalPriceWithoutFee, isVisible reads inLottery, isActive reads
 * willBeInLottery, getSortOrder reads lotteryQuantityAllowed and getUnit reads stockItem.
 * Instances come from the copy constructor, the nested builder or the converter's fromMap. The
 * builder and fromMap both pass through fillDefaults, so the two lottery flags are filled when
 * unset. validate then requires those two flags, and equals and hashCode compare through the
 * interface getters.
 */
package app.model;

import app.data.adapters.BooleanAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import app.validation.ValidationException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MagentoExtensionAttributes implements ProductDetails {

    /**
     * Kept as a QuantityLimits. copyFrom wraps the source's value in a new MagentoStockItem, while
     * setStockItem and the converter store whatever they are given.
     */
    QuantityLimits stockItem;
    String particularity;
    Double priceWithoutFee;
    Double finalPriceWithoutFee;
    Boolean inLottery;
    Boolean willBeInLottery;
    Integer lotteryQuantityAllowed;

    /**
     * Copies every field of source through copyFrom, so source must be non-null.
     */
    public MagentoExtensionAttributes(ProductDetails source) {
        this();
        this.copyFrom(source);
    }

    public static MagentoExtensionAttributesBuilder builder() {
        return new MagentoExtensionAttributesBuilder();
    }


    @Override
    public Boolean isActive() {
        return willBeInLottery;
    }

    @Override
    public Integer getSortOrder() {
        return lotteryQuantityAllowed;
    }

    @Override
    public String getLabel() {
        return particularity;
    }

    public void setWillBeInLottery(Boolean willBeInLottery) {
        this.willBeInLottery = willBeInLottery;
    }

    @Override
    public Boolean isVisible() {
        return inLottery;
    }

    public void setInLottery(Boolean inLottery) {
        this.inLottery = inLottery;
    }

    @Override
    public Double getWeight() {
        return finalPriceWithoutFee;
    }

    public void setLotteryQuantityAllowed(Integer lotteryQuantityAllowed) {
        this.lotteryQuantityAllowed = lotteryQuantityAllowed;
    }

    /**
     * Lists every missing lottery flag under the names isInLottery and willBeInLottery and throws
     * one ValidationException for all of them. Other fields may stay null.
     */
    public ProductDetails validate() {
        final List<String> missingFields = new ArrayList<>();
        if (isVisible() == null) missingFields.add("isInLottery");
        if (isActive() == null) missingFields.add("willBeInLottery");
        if (!missingFields.isEmpty()) throw new ValidationException("Null nonnull fields: " + StringUtils.join(missingFields, ", "));
        return this;
    }

    /**
     * Sets unset lottery flags to their default value (false).
     */
    public MagentoExtensionAttributes fillDefaults() {
        if (isVisible() == null) {
            // Each flag gets its own one-entry map holding value false, read through
            // BooleanAdapter as a Boolean. A flag that is already set, including to true, is left
            // alone.
            final Map defaults = MapBuilder.builder().put("value", false).build();
            setInLottery(new BooleanAdapter().read(Boolean.class, defaults));
        }
        if (isActive() == null) {
            final Map defaults = MapBuilder.builder().put("value", false).build();
            setWillBeInLottery(new BooleanAdapter().read(Boolean.class, defaults));
        }
        return this;
    }

    /**
     * Reads through the ProductDetails getters, so each field is taken from the getter this class
     * maps to it. Only the unit gets a new object; the other values are immutable strings and
     * boxed numbers taken as they are.
     */
    public void copyFrom(ProductDetails source) {
        stockItem = source.getUnit() == null ? null : new MagentoStockItem(source.getUnit());
        particularity = source.getLabel();
        priceWithoutFee = source.getPrice();
        finalPriceWithoutFee = source.getWeight();
        inLottery = source.isVisible();
        willBeInLottery = source.isActive();
        lotteryQuantityAllowed = source.getSortOrder();
    }

    public void setParticularity(String particularity) {
        this.particularity = particularity;
    }

    @Override
    public QuantityLimits getUnit() {
        return stockItem;
    }

    /**
     * Equal only to another MagentoExtensionAttributes whose seven getter values all match with
     * equals, where a null matches only a null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ProductDetails that = (ProductDetails) other;
        if (getUnit() != null ? !getUnit().equals(that.getUnit()) : that.getUnit() != null) return false;
        if (getLabel() != null ? !getLabel().equals(that.getLabel()) : that.getLabel() != null) return false;
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) return false;
        if (getWeight() != null ? !getWeight().equals(that.getWeight()) : that.getWeight() != null) return false;
        if (isVisible() != null ? !isVisible().equals(that.isVisible()) : that.isVisible() != null) return false;
        if (isActive() != null ? !isActive().equals(that.isActive()) : that.isActive() != null) return false;
        if (getSortOrder() != null ? !getSortOrder().equals(that.getSortOrder()) : that.getSortOrder() != null) return false;
        return true;
    }

    public void setFinalPriceWithoutFee(Double finalPriceWithoutFee) {
        this.finalPriceWithoutFee = finalPriceWithoutFee;
    }

    @Override
    public Double getPrice() {
        return priceWithoutFee;
    }

    /**
     * Combines the seven getters in equals order with multiplier 31, counting nulls as 0. For
     * instance, with only the two lottery flags set and both false (1237 each), the result is
     * 1237*31*31 + 1237*31 = 1227104.
     */
    @Override
    public int hashCode() {
        int result = getUnit() != null ? getUnit().hashCode() : 0;
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        result = 31 * result + (getWeight() != null ? getWeight().hashCode() : 0);
        result = 31 * result + (isVisible() != null ? isVisible().hashCode() : 0);
        result = 31 * result + (isActive() != null ? isActive().hashCode() : 0);
        result = 31 * result + (getSortOrder() != null ? getSortOrder().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {

        return "MagentoExtensionAttributes{" +

                "stockItem=" + stockItem +
                ", particularity=" + particularity +
                ", priceWithoutRepresentationalFee=" + priceWithoutFee +
                ", finalPriceWithoutRepresentationalFee=" + finalPriceWithoutFee +
                ", isInLottery=" + inLottery +
                ", willBeInLottery=" + willBeInLottery +
                ", lotteryQuantityAllowed=" + lotteryQuantityAllowed +


        "}";
    }

    public void setStockItem(QuantityLimits stockItem) {
        this.stockItem = stockItem;
    }

    MagentoExtensionAttributes() {
    }

    /**
     * Wraps one target object created up front. Each with method sets a field on it and returns
     * the builder for chaining.
     */
    public static class MagentoExtensionAttributesBuilder {

        private final MagentoExtensionAttributes target;

        public MagentoExtensionAttributesBuilder() {
            target = new MagentoExtensionAttributes();
        }

        /**
         * Returns the same target each time after filling unset flags, so with calls made after
         * build change an object already handed out.
         */
        public MagentoExtensionAttributes build() {
            return target.fillDefaults();
        }

        public MagentoExtensionAttributesBuilder withFinalPriceWithoutFee(Double finalPriceWithoutFee) {
            target.setFinalPriceWithoutFee(finalPriceWithoutFee);
            return this;
        }

        public MagentoExtensionAttributesBuilder withInLottery(Boolean inLottery) {
            target.setInLottery(inLottery);
            return this;
        }

        public MagentoExtensionAttributesBuilder withLotteryQuantityAllowed(Integer lotteryQuantityAllowed) {
            target.setLotteryQuantityAllowed(lotteryQuantityAllowed);
            return this;
        }

        public MagentoExtensionAttributesBuilder withParticularity(String particularity) {
            target.setParticularity(particularity);
            return this;
        }

        public MagentoExtensionAttributesBuilder withPriceWithoutFee(Double priceWithoutFee) {
            target.setPriceWithoutFee(priceWithoutFee);
            return this;
        }

        public MagentoExtensionAttributesBuilder withStockItem(QuantityLimits stockItem) {
            target.setStockItem(stockItem);
            return this;
        }

        public MagentoExtensionAttributesBuilder withWillBeInLottery(Boolean willBeInLottery) {
            target.setWillBeInLottery(willBeInLottery);
            return this;
        }

        /**
         * Starts from a copy of source instead of an empty object, so source must be non-null.
         */
        public MagentoExtensionAttributesBuilder(ProductDetails source) {
            target = new MagentoExtensionAttributes(source);
        }
    }

    public void setPriceWithoutFee(Double priceWithoutFee) {
        this.priceWithoutFee = priceWithoutFee;
    }
}
