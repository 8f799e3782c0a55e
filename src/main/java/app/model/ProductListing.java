/*
 * Serializable contract for a titled list of items, where each item exposes a label, a value and a
 * code as strings.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public interface ProductListing extends Serializable {

    String getTitle();

    List<Item> getItems();

    interface Item extends Serializable {

        String getLabel();

        String getValue();

        String getCode();
    }
}
