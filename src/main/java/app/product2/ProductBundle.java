/*
 * Immutable pairing of a BonusBalance with a SearchFilter. The constructor stores both and the
 * getters return them unchanged.
 */
package app.product2;

import app.model.BonusBalance;
import app.model4.SearchFilter;

public class ProductBundle
{
    private final BonusBalance product;
    private final SearchFilter viewData;

    /**
     * Stores both arguments unchanged and does no null check.
     */
    public ProductBundle(BonusBalance model, SearchFilter filter)
    {
        product = model;
        viewData = filter;
    }

    public BonusBalance getProduct()
    {
        return product;
    }

    public SearchFilter getViewData()
    {
        return viewData;
    }
}
