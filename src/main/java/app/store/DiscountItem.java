package app.store;

import app.model.NamedValue;
import app.model4.DiscountViewData;

/**
 * One "discount" total segment of the cart as a discount line: the segment's title as text and its
 * amount, formatted as the cart formats prices, as caption.
 */
public class DiscountItem implements DiscountViewData {

    private final FormattedPrice amount;

    public DiscountItem(NamedValue segment) {
        this.amount = new FormattedPrice(segment);
    }

    @Override
    public String getText() {
        return amount.getKey();
    }

    @Override
    public String getCaption() {
        return amount.getFormattedValue();
    }
}
