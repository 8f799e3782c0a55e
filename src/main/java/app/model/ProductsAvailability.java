package app.model;

import java.io.Serializable;
import java.util.Map;

/**
 * Map keys identify products. Whether the map or its values may be null is left to
 * implementations.
 */
public interface ProductsAvailability extends Serializable {
    /**
     * Get the availability by product
     * @return the availability by product
     */
    Map<String, ItemInfo> getProductsAvailability();
}
