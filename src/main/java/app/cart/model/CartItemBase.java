/*
 * Abstract, serializable cart line item. Subclasses supply the raw values through the abstract
 * getters, and the concrete methods here derive display and limit values from them.
 * getExtensionAttribute and getStockItemId walk an OptionalValue chain starting from the extension
 * attributes and return "" or -1 when the chain yields nothing. getMaxQuantityOrDefault reads the
 * stock limits and falls back to 10000.
 */
package app.cart.model;

import app.model.DualModel;
import app.model.LotteryWindow;
import app.model.MagentoCartItemExtensionAttributes;
import app.model.QuantityLimits;
import reactive3.OptionalValue;

import java.io.Serializable;

public abstract class CartItemBase implements Serializable {
    public abstract String name();

    public abstract int getItemId();

    public abstract String getProductIdentity();

    public abstract Double getPrice();

    public abstract String getSku();

    public abstract int getQuantity();

    public abstract MagentoCartItemExtensionAttributes getExtensionAttributes();

    public abstract String getVintage();

    public abstract String getFormat();

    public abstract Integer getItemQuantityInPack();

    public abstract Double getConsigne();

    public abstract String getProductType();

    public abstract String getQuoteId();

    public abstract Double getFullPriceValue();

    public abstract QuantityLimits getStock();

    public Double getPriceDisplay() {
        return getPrice();
    }

    public Double getFullPrice() {
        return getFullPriceValue();
    }

    /**
     * Maps the extension attributes to their title. It returns an empty string when the chain
     * yields no value, for example when getExtensionAttributes returns null.
     */
    public String getExtensionAttribute() {
        OptionalValue title = OptionalValue.of(getExtensionAttributes()).map(MagentoCartItemExtensionAttributes::getTitle);
        if (title.isPresent()) {
            return (String) title.getOrThrow();
        }
        return "";
    }

    public String getProductId() {
        return getSku();
    }

    /**
     * Uses the stock's min quantity as the allowed maximum. It falls back to 10000 when stock is
     * null, when the min quantity is null, or when it already equals 10000. Example: a min
     * quantity of 6 returns 6, and no stock returns 10000.
     */
    public Integer getMaxQuantityOrDefault() {
        QuantityLimits stock = getStock();
        if (stock != null && !Integer.valueOf(10000).equals(stock.getMinQuantity())) {
            Integer maxQuantityTmp = stock.getMinQuantity();
            return maxQuantityTmp != null ? maxQuantityTmp : 10000;

        }

        return 10000;
    }

    /**
     * Follows extension attributes → limits → in-store saleable status → limit. It returns -1 as
     * soon as any step yields no value.
     */
    public Integer getStockItemId() {
        OptionalValue limit = OptionalValue.of(getExtensionAttributes())
                .map(MagentoCartItemExtensionAttributes::getLimits)
                .map(DualModel::getInStoreSaleableStatus)
                .map(LotteryWindow::getLimit);
        return limit.isPresent() ? ((Integer) limit.getOrThrow()).intValue() : -1;
    }

    public String getDisplayName() {
        return name();
    }

    public Boolean isCustomizable() {
        return false;
    }

    /**
     * Decimal form of the primitive item id, for example 42 → "42".
     */
    public String getItemIdString() {
        return Integer.toString(getItemId());
    }
}
