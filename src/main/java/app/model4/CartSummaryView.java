package app.model4;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable cart summary with lines and amounts looked up by key.
 */
public interface CartSummaryView extends Serializable {
    List<LabelledText> getLines();

    String getLabelFor(String s);

    double getAmountFor(String s);

    String getFormatted();

    String getTotal();

    String getSubtotal();

    String getDiscount();

    String getShippingLabel();

    String getCurrency();

    List<PriceDisplay> getDiscounts();
}
