/*
 * Serializable product view: description, brand, name, availability, image URL and a Registration
 * for price info.
 */
package app.model4;

import app.model.Registration;
import java.io.Serializable;

public interface ProductInfo extends Serializable {
    String getDescription();
    String getBrand();
    String getName();
    Registration getPriceInfo();
    boolean isAvailable();
    String getImageUrl();
}
