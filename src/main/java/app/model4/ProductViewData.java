package app.model4;

import app.model.ImportMode;

import java.io.Serializable;

import reactive3.Observable;

/**
 * Serializable product view that mixes reactive streams with plain getters.
 */
public interface ProductViewData extends Serializable {
    Observable<Boolean> observeFavorite();

    /**
     * Each emission wraps its data with a success flag and an error.
     */
    Observable<EmailCheckResponse<SearchFilterList>> observeFilters();

    /**
     * Takes an index and a screen; the result is wrapped like observeFilters.
     */
    Observable<EmailCheckResponse<CartDisplayData>> observeEntries(int index, ProductScreen screen);

    // Refreshing a product view marks it as viewed again.
    default void refresh() {
        trackSelection();
    }

    String getId();

    String getCode();

    String getTagline();

    String getSubtitle();

    String getDescription();

    String getBrand();

    String getRegion();

    OfferRange getOfferRange();

    /** A product whose points offer is running gives Inspire points (analytics coupon label). */
    default boolean isInspirePoints() {
        OfferRange range = getOfferRange();
        return range != null && range.isActive();
    }

    /**
     * The dish type of a recipe; plain products have none. MagentoProduct keeps it as its
     * recipeTypeDishes field, read through MagentoProductBase.getNote().
     */
    default String getRecipe() {
        app.model.MagentoProductBase details = getProductInfo();
        return details == null ? null : details.getNote();
    }

    boolean isAvailable();

    String name();

    String getDisplayName();

    String getAlcoholVolume();

    ImportMode getImportMode();

    /**
     * Prices are boxed Doubles, so they can be null.
     */
    Double getSalePrice();

    Double getUnitPrice();

    String getImage();

    String getImageAltText();

    app.model.MagentoProductBase getProductInfo();

    String formatRange(int first, int second);

    // What BaseProduct gives every product view.
    Double getPrice();

    Double getRegularPrice();

    String getTitle();

    String getTransformedKey();

    String getTransformedValue();

    boolean isFeatured();

    // What callers ask of every product view.
    String getVintage();

    String getDeliveryLabel();

    String getDetailedPrice();

    // Marks the product as viewed.
    void trackSelection();

    // The same things under the names other callers use.
    default String getSku() {
        return getCode();
    }

    default String getNameSuffix() {
        return getVintage();
    }

    default Observable<Boolean> favoriteState() {
        return observeFavorite();
    }

    default Observable<Boolean> getFavoriteState() {
        return observeFavorite();
    }

    default Observable<EmailCheckResponse<CartDisplayData>> updateQuantity(int quantity, ProductScreen screen) {
        return observeEntries(quantity, screen);
    }

    // A store search request carries a query and a postal code; a product answers its sku and
    // pack size here (ProductViewDataImpl), for its stores' inventory.
    default String getQuery() {
        return null;
    }

    default String getPostalCode() {
        return null;
    }
}
