/*
 * Mutable implementation of MagentoCartItemExtensionAttributes whose interface getters each return
 * a field with a different name. For example, getLimits returns saleableStatus and getPriority
 * returns lotteryQuantityAllowed. An instance starts empty through the package-private
 * constructor, or as a copy of another implementation through copyFrom. The two Boolean flags
 * behind isEnabled and isActive are the only values validate requires. A caller that may leave
 * them unset calls withDefaults first, which fills them from a false input, and validate
 * afterwards. equals and hashCode both work through the seven interface getters, which keeps them
 * consistent with each other.
 */
package app.model;

import app.data.adapters.BooleanAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.validation.ValidationException;

public class CartItemExtensionAttributes implements MagentoCartItemExtensionAttributes {

    /**
     * catalogType is read by getTitle, representationalFeeWithoutTax by getAmount and
     * representationalFee by getDiscount. The setters keep the field names, so
     * setRepresentationalFee(2.5) makes getDiscount() return 2.5.
     */
    String catalogType;
    Double representationalFeeWithoutTax;
    Double representationalFee;
    /**
     * Read by getLimits. copyFrom stores a new CartItemSaleableStatus built from the source's
     * value, while setSaleableStatus stores the given object itself.
     */
    DualModel saleableStatus;
    /**
     * isInLottery backs isEnabled and willBeInLottery backs isActive; both must be non-null for
     * validate to pass.
     */
    Boolean isInLottery;
    Boolean willBeInLottery;
    /**
     * Read by getPriority.
     */
    Integer lotteryQuantityAllowed;

    /**
     * Leaves every field null, so validate on a fresh instance throws until the two flags are set
     * by setters or by withDefaults.
     */
    CartItemExtensionAttributes() {
    }

    /**
     * The source must be non-null, since copyFrom calls its getters directly.
     */
    public CartItemExtensionAttributes(MagentoCartItemExtensionAttributes source) {
        this();
        copyFrom(source);
    }

    @Override
    public Boolean isActive() {
        return willBeInLottery;
    }

    @Override
    public DualModel getLimits() {
        return saleableStatus;
    }

    @Override
    public Integer getPriority() {
        return lotteryQuantityAllowed;
    }

    /**
     * Collects every missing flag before throwing. With both unset the message is "Null nonnull
     * fields: isInLottery, willBeInLottery"; with both set it returns this unchanged.
     */
    public MagentoCartItemExtensionAttributes validate() {
        final List<String> fieldNames = new ArrayList<>();
        if (this.isEnabled() == null) {
            fieldNames.add("isInLottery");
        }
        if (this.isActive() == null) {
            fieldNames.add("willBeInLottery");
        }
        if (!fieldNames.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(fieldNames, ", "));
        }
        return this;
    }

    @Override
    public Boolean isEnabled() {
        return isInLottery;
    }

    @Override
    public String getTitle() {
        return catalogType;
    }

    public void setLotteryQuantityAllowed(Integer lotteryQuantityAllowed) {
        this.lotteryQuantityAllowed = lotteryQuantityAllowed;
    }

    public void setRepresentationalFee(Double representationalFee) {
        this.representationalFee = representationalFee;
    }

    // Fills the non-null fields that are still unset with their default values.
    public CartItemExtensionAttributes withDefaults() {
        // Only null flags are replaced; a flag already set, true or false, is kept. Each default
        // is whatever BooleanAdapter reads from a one-entry map whose "value" key holds
        // Boolean.FALSE.
        if (this.isEnabled() == null) {
            final BooleanAdapter adapter = new BooleanAdapter();
            final Map<String, Object> bundle = MapBuilder.<String, Object>builder()
                    .put("value", Boolean.FALSE)
                    .build();
            setIsInLottery(adapter.read(Boolean.class, bundle));
        }
        if (this.isActive() == null) {
            final BooleanAdapter adapter = new BooleanAdapter();
            final Map<String, Object> bundle = MapBuilder.<String, Object>builder()
                    .put("value", Boolean.FALSE)
                    .build();
            setWillBeInLottery(adapter.read(Boolean.class, bundle));
        }
        return this;
    }

    /**
     * Overwrites all seven fields, nulls included, so it replaces rather than merges. Every value
     * other than the limits object is the source's own reference.
     */
    public void copyFrom(final MagentoCartItemExtensionAttributes source) {
        this.catalogType = source.getTitle();
        this.representationalFeeWithoutTax = source.getAmount();
        this.representationalFee = source.getDiscount();
        // The null check keeps an absent limits value as null instead of building a
        // CartItemSaleableStatus from null.
        this.saleableStatus = source.getLimits() == null ? null : new CartItemSaleableStatus(source.getLimits());
        this.isInLottery = source.isEnabled();
        this.willBeInLottery = source.isActive();
        this.lotteryQuantityAllowed = source.getPriority();
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public void setRepresentationalFeeWithoutTax(Double representationalFeeWithoutTax) {
        this.representationalFeeWithoutTax = representationalFeeWithoutTax;
    }

    /**
     * The getClass check means other MagentoCartItemExtensionAttributes types are never equal to this
     * one. All seven getters must match, with null matching only null.
     */
    @Override
    @SuppressWarnings({"RedundantIfStatement"})
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MagentoCartItemExtensionAttributes that = (MagentoCartItemExtensionAttributes) o;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        // getAmount and getDiscount are compared by Double.equals, so two NaN fees count as equal
        // while 0.0 and -0.0 do not.
        if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) return false;
        if (getDiscount() != null ? !getDiscount().equals(that.getDiscount()) : that.getDiscount() != null)
            return false;
        if (getLimits() != null ? !getLimits().equals(that.getLimits()) : that.getLimits() != null) return false;
        if (isEnabled() != null ? !isEnabled().equals(that.isEnabled()) : that.isEnabled() != null) return false;
        if (isActive() != null ? !isActive().equals(that.isActive()) : that.isActive() != null) return false;
        if (getPriority() != null ? !getPriority().equals(that.getPriority()) : that.getPriority() != null)
            return false;

        return true;
    }

    public void setSaleableStatus(DualModel saleableStatus) {
        this.saleableStatus = saleableStatus;
    }

    public void setIsInLottery(Boolean isInLottery) {
        this.isInLottery = isInLottery;
    }

    @Override
    public int hashCode() {
        // Combines the same seven getters in the same order as equals, with a null counting as 0
        // and the running value multiplied by 31 at each step, so equal objects get equal hashes.
        // A getter added to equals must be added here too.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
        result = 31 * result + (getDiscount() != null ? getDiscount().hashCode() : 0);
        result = 31 * result + (getLimits() != null ? getLimits().hashCode() : 0);
        result = 31 * result + (isEnabled() != null ? isEnabled().hashCode() : 0);
        result = 31 * result + (isActive() != null ? isActive().hashCode() : 0);
        result = 31 * result + (getPriority() != null ? getPriority().hashCode() : 0);
        return result;
    }

    @Override
    public Double getAmount() {
        return representationalFeeWithoutTax;
    }

    @Override
    public String toString() {
        // Labels values with field names, not getter names, so the output shows catalogType where
        // equals compares getTitle.
        return "CartItemExtensionAttributes{" +
                "catalogType=" + catalogType +
                ", representationalFeeWithoutTax=" + representationalFeeWithoutTax +
                ", representationalFee=" + representationalFee +
                ", saleableStatus=" + saleableStatus +
                ", isInLottery=" + isInLottery +
                ", willBeInLottery=" + willBeInLottery +
                ", lotteryQuantityAllowed=" + lotteryQuantityAllowed +
                '}';
    }

    public void setWillBeInLottery(Boolean willBeInLottery) {
        this.willBeInLottery = willBeInLottery;
    }

    @Override
    public Double getDiscount() {
        return representationalFee;
    }
}
