package app.model4;

import app.model.ProductPrice;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable product view with theme colors, an action and a price.
 */
public interface ProductPriceView extends Serializable {
    String getName();

    String getDescription();

    ThemeColors getThemeColors();

    String getUrl();

    String getCategory();

    NavigationAction getAction();

    ProductPrice getPrice();

    List<String> getTags();
}
