/*
 * Read-only view of an order's contact, address, item, status and shipping details, plus a map of
 * extra attributes.
 */
package account;

import java.util.List;
import java.util.Map;

public interface OrderDetails {

    String getStreet();

    String getCountryCode();

    Integer getAddressId();

    String getPostcode();

    String getPhone();

    String getFirstName();

    List<Integer> getItemIds();

    String getLastName();

    List<FeaturedCocktailSectionSource> getItems();

    String getEmail();

    String getRegion();

    Map<String, String> getAttributes();

    String getState();

    String getStatus();

    boolean isGiftWrapped();

    String getShippingMethod();
}
