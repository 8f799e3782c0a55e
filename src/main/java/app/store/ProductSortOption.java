/*
 * Wraps a SortOrder so that getOrigin returns the translated label for that order, through a
 * transient translator that RegisteredSerializable asks the app scope to inject on construction
 * and after deserialization. Equality and the hash depend on the sort order alone.
 */
package app.store;

import app.magento.rest.SortOrder;

import app.model4.OriginInfo;

import i18n.Translator;

import app.di4.ResourceKey;

public class ProductSortOption extends RegisteredSerializable implements OriginInfo {
    transient Translator strings;

    private final SortOrder sortOrder;

    /**
     * The order is fixed for the life of the option; only the translated text can vary with the
     * injected translator.
     */
    public ProductSortOption(SortOrder sortOrder) {
        super();
        this.sortOrder = sortOrder;
    }

    @Override
    public String getOrigin() {
        // Each listed order maps to one resource key; a null sortOrder throws NullPointerException
        // at the switch, and any order without a case falls through to the exception below.
        switch (sortOrder) {
        case NOM_A_Z:
            return strings.translate(ResourceKey.PRODUCT_SORTING_NAME_A_Z);
        case NOM_Z_A:
            return strings.translate(ResourceKey.PRODUCT_SORTING_NAME_Z_A);
        case PERTINENCE:
            return strings.translate(ResourceKey.PRODUCT_SORTING_RELEVANCE);
        case PRIX_CROISSANT:
            return strings.translate(ResourceKey.PRODUCT_SORTING_PRICE_LOW_HIGH);
        case PRIX_DECROISSANT:
            return strings.translate(ResourceKey.PRODUCT_SORTING_PRICE_HIGH_LOW);
        case DATE_ADDED_RECENT_FIRST:
            return strings.translate(ResourceKey.PRODUCT_SORTING_DATE_ADDED_RECENT_TO_OLD);
        case DATE_ADDED_OLDEST_FIRST:
            return strings.translate(ResourceKey.PRODUCT_SORTING_DATE_ADDED_OLD_TO_RECENT);
        case RATING_HIGH_LOW:
            return strings.translate(ResourceKey.PRODUCT_SORTING_RATING_HIGHEST);
        case RATING_LOW_HIGH:
            return strings.translate(ResourceKey.PRODUCT_SORTING_RATING_LOWEST);
        case AVAILABILITY:
            return strings.translate(ResourceKey.PRODUCT_SORTING_AVAILABILITY);
        case CATEGORY:
            return strings.translate(ResourceKey.SORT_CATEGORY);
        case COUNTRY:
            return strings.translate(ResourceKey.SORT_COUNTRY);
        case TASTE_TAG:
            return strings.translate(ResourceKey.SORT_TASTE_TAG);
        }
        throw new IllegalArgumentException("Sorting not supported: " + sortOrder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ProductSortOption that = (ProductSortOption) o;

        // Enum values compare by identity, so two options with the same order are equal whatever
        // their translator.
        return sortOrder == that.sortOrder;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which looks at nothing but sortOrder.
        return sortOrder.hashCode();
    }
}
