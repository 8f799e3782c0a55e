package app.model4;

import java.io.Serializable;

/**
 * A named amount of the cart, formatted for display.
 */
public interface PriceDisplay extends Serializable {
    String getFormattedValue();

    String getKey();
}
