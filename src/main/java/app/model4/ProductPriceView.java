/*
 * Serializable view data for a price action: link colors, title and subtitle, a NavigationAction,
 * store price info, product strings, a warning and a deep link.
 */
package app.model4;

import app.model.ProductPrice;

import java.io.Serializable;
import java.util.List;

public interface ProductPriceView extends Serializable {
    ThemeColors getLink();

    String getActionTitle();

    String getActionSubtitle();

    NavigationAction getActionType();

    ProductPrice getStoreInfo();

    List<String> getProducts();

    String getWarning();

    String getDeepLink();
}
