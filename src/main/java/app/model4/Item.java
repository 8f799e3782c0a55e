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
}
