package app.model4;

import java.io.Serializable;

/**
 * One discount line of the cart: its text and the amount shown beside it.
 */
public interface DiscountViewData extends Serializable {
    String getText();

    String getCaption();
}
