package app.model;

import java.io.Serializable;

/**
 * Every price is a String, so no arithmetic, rounding or currency rule is applied here. The
 * formatted price and the label are kept separately from the raw regular and sale values.
 */
public abstract class ProductPrice implements Serializable {
    /**
     * Get the regular price
     * @return the regular price
     */
    public abstract String getRegularPrice();

    /**
     * Get the sales price
     * @return the sales price
     */
    public abstract String getSalePrice();

    /**
     * Get the currency
     * @return the currency
     */
    public abstract String getCurrency();

    /**
     * Get the formatted price
     * @return the formatted price
     */
    public abstract String getFormattedPrice();

    /**
     * Get the price label
     * @return the price label
     */
    public abstract String getPriceLabel();

    /**
     * Get the price per unit
     * @return the price per unit
     */
    public abstract String getUnitPrice();
}
