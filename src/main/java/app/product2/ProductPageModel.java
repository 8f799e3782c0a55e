/*
 * Abstract contract for a product page model that binds a MagentoProductBase and offers text,
 * image, row and quantity pieces for its views. Subclasses provide every getter and onReset. The
 * listener is held through the inherited ValueHolder.
 */
package app.product2;

import app.dialog.ValueHolder;
import app.model.MagentoProductBase;
import app.ui.properties.BindableComponent;
import item.ItemModel;
import binder.ComponentBinder;
import textview.TextModel;

/**
 * Holds a ProductPageListener through ValueHolder and binds MagentoProductBase. onReset and every
 * getter are left to subclasses.
 */
public abstract class ProductPageModel extends ValueHolder<ProductPageListener> implements ItemModel, ComponentBinder<MagentoProductBase>
{
    public abstract void onReset();

    public abstract ItemModel getBubbleImage();

    /**
     * Returns a boxed Integer, so a caller must check for null before unboxing it.
     */
    public abstract Integer getMinimumQuantity();

    /**
     * Boxed like the minimum, so a caller must check it for null before unboxing it or comparing
     * it as an int.
     */
    public abstract Integer getMaximumQuantity();

    public abstract TextModel getPointsLabel();

    public abstract TextModel getSaleLabel();

    /**
     * The hint is a row model that also carries plain text.
     */
    public abstract PriceFeeHint getPriceFeeHint();

    public abstract TextModel getAvailabilityLabel();

    public abstract BindableComponent getIcon();

    public abstract TextModel getNoticeLabel();

    public abstract ItemModel getSeparator();

    public abstract TextModel getPromotionalLabel();

    // Read by the cart row (ShoppingCartItemBinding).
    public abstract TextModel getName();

    public abstract TextModel getStrikePrice();

    public abstract ItemModel getPriceInfo();

    public abstract TextModel getShippingInfo();

    public abstract TextModel getSubtotal();

    public abstract BindableComponent getBadge();

    public abstract TextModel getDiscountInfo();
}
