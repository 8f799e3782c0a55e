/*
 * Holds availability information in a map with one string key per product, and copies another
 * ProductsAvailability deeply by wrapping each value in a new ProductAvailability.
 * checkRequiredFields throws a ValidationException when the map is null. build instead fills a
 * null map from a MapAdapter read of an empty map, so calling build first prevents the check from
 * failing only if that read yields a non-null map.
 */
package app.model;

import app.data.adapters.MapAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.validation.ValidationException;

public class MagentoProductsAvailability implements ProductsAvailability {
    Map<String, ItemInfo> productsAvailability;

    public MagentoProductsAvailability(ProductsAvailability source) {
        this();
        copyFrom(source);
    }

    /**
     * Returns null for a null map. Otherwise it returns a new HashMap with the same keys, where
     * each non-null value is replaced by a new ProductAvailability built from it and null values
     * stay null, so later puts or removals on either map do not affect the other.
     */
    private Map<String, ItemInfo> copyProducts(Map<String, ItemInfo> products) {
        if (products == null) return null;
        Map<String, ItemInfo> copy = new HashMap<String, ItemInfo>();
        for (Map.Entry<String, ItemInfo> entry : products.entrySet()) {
            copy.put(entry.getKey(), entry.getValue() == null ? null : new ProductAvailability(entry.getValue()));
        }
        return copy;
    }

    @Override
    public Map<String, ItemInfo> getProductsAvailability() {
        return productsAvailability;
    }

    public ProductsAvailability checkRequiredFields() {
        List<String> warnings = new ArrayList<String>();
        if (getProductsAvailability() == null) warnings.add("productsAvailability");
        // The message lists the null field names joined by ", ", for example "Null nonnull fields:
        // productsAvailability".
        if (!warnings.isEmpty()) throw new ValidationException("Null nonnull fields: " + StringUtils.join(warnings, ", "));
        return this;
    }

    public MagentoProductsAvailability build() {
        if (getProductsAvailability() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .build();
            setProductsAvailability(new MapAdapter().read(Map.class, map));
        }
        return this;
    }

    public void copyFrom(ProductsAvailability source) {
        this.productsAvailability = copyProducts(source.getProductsAvailability());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductsAvailability that = (ProductsAvailability) o;

        if (getProductsAvailability() != null ? !getProductsAvailability().equals(that.getProductsAvailability()) : that.getProductsAvailability() != null) return false;

        return true;
    }

    public void setProductsAvailability(Map<String, ItemInfo> value) {
        this.productsAvailability = value;
    }

    @Override
    public int hashCode() {
        return getProductsAvailability() != null ? getProductsAvailability().hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MagentoProductsAvailability{" +
                "productsAvailability=" + productsAvailability +
                "}";
    }

    /**
     * Package-private, so code outside this package creates instances through the copy
     * constructor.
     */
    MagentoProductsAvailability() {
    }
}
