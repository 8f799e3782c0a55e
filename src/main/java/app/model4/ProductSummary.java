/*
 * Typed, serializable product summary with a key, label, description, header, footer and the
 * product's view data.
 */
package app.model4;

import java.io.Serializable;

public interface ProductSummary extends Serializable, Typed {
    String getKey();

    String getLabel();

    String getDescription();

    String getHeader();

    String getFooter();

    ProductViewData getProduct();
}
