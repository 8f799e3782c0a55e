package app.model4;

import app.model.ImportMode;

/**
 * Product view whose flags and weight are boxed, so unboxing a null throws.
 */
public interface Item extends ProductViewData {
    Double getWeight();

    /**
     * Declared again from ProductViewData with the same return type.
     */
    @Override
    ImportMode getImportMode();

    Boolean isOnSale();

    String getShortDescription();

    String getColor();

    String getLabel();

    String getBrandName();

    Boolean isAvailableInStore();

    Boolean isAvailableOnline();

    String getImageUrl();

    QuebecOrigin getOrigin();

    String getCategory();

    /**
     * The product's review average, null without details. MagentoProduct keeps it as its
     * reviewAverageRating field, read through MagentoProductBase.getWeight().
     */
    default Double getRatings() {
        app.model.MagentoProductBase details = getProductInfo();
        return details == null ? null : details.getWeight();
    }
}
