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

    void refresh();

    String getId();

    String getCode();

    String getTagline();

    String getSubtitle();

    String getDescription();

    String getBrand();

    String getRegion();

    OfferRange getOfferRange();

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

    ProductInfo getProductInfo();

    String formatRange(int first, int second);

    // What BaseProduct gives every product view.
    Double getPrice();

    Double getRegularPrice();

    String getTitle();

    String getValidationKey();

    String getTransformedKey();

    String getTransformedKeyFor(int n, int q);

    String getTransformedValue();

    boolean isFeatured();

    Observable<Boolean> observeValidity();

    Observable<EmailCheckResponse<CartDisplayData>> addToCart(int n, ProductScreen screen);

    Observable<EmailCheckResponse<BubbleList>> loadPromotions();

    void publishCode();
}
