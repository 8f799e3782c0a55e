/*
 * Serializable summary texts for a cart, with amounts looked up by a string key in raw or
 * formatted form, and a list of discount price displays.
 */
package app.model4;

import java.io.Serializable;
import java.util.List;

public interface CartSummaryView extends Serializable {
    String getTotalText();

    String getSavingsText();

    double getAmountFor(String s);

    String getFormattedAmountFor(String s);

    String getGiftCardText();

    String getCashbackText();

    String getInspireAmountText();

    String getRewardText();

    List<PriceDisplay> getDiscounts();
}
