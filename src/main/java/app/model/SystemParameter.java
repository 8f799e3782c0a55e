/*
 * Serializable read-only contract whose values are mostly strings, including price, rating and
 * review count, plus a stock count, pairing ids, links and a string-to-string attribute map.
 * isAvailable is the only primitive return, so it is the only getter that can never return null.
 */
package app.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface SystemParameter  extends Serializable {
    String getDescription();
    String getBrand();
    String getCategory();
    String getSubtitle();
    Integer getStockQuantity();
    String getPrice();
    String getCurrency();
    String getColor();
    String getSize();
    String getId();
    List<Integer> getPairingIds();
    List<FeaturedCocktailSection> getLinks();
    String getUrl();
    String getImageUrl();
    String getTitle();
    Map<String, String> getAttributes();
    String getSku();
    String getRating();
    String getReviewCount();
    String getTypeCode();

    String getCode();
    String getRegion();
    String getLocale();
    boolean isAvailable();
}
