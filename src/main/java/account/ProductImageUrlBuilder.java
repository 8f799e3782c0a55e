package account;

import app.account.StringMapper;
import payment.PaymentSettings;
import i18n.Translator;
import reactive3.PairConsumer;
import reactive3.CompositeCancellable;
import storage.KeyValueStorage;

/**
 * Implementation of the {@link StringMapper} interface related to product images.
 */
public class ProductImageUrlBuilder implements StringMapper {
    /**
     * Preference key under which the last base url received is saved. The constructor reads it
     * back.
     */
    private final String imageUrlKey = "product_image_base_url";

    private final PaymentSettings configSource;
    private final Translator localeProvider;
    private final KeyValueStorage preferences;

    private final CompositeCancellable urlLive = new CompositeCancellable();

    private final String baseUrl;

    // The localized image base url.
    private String localizedUrl;

    /**
     * The stored url, or the given default, is applied before subscribing, so urls can be built at
     * once.
     */
    ProductImageUrlBuilder(final String baseUrl, final String imageBaseUrlDefault, final Translator localeProvider, PaymentSettings configSource, final KeyValueStorage preferences) {
        this.configSource = configSource;
        this.localeProvider = localeProvider;
        this.preferences = preferences;
        this.baseUrl = baseUrl;
        setLocalizedUrl(readStoredUrl(imageBaseUrlDefault));
        observeBaseUrl();
    }

    /**
     * Returns the product image url for the given key and width.
     *
     * @param imageKey  the product image key
     * @param imageSize the image width size
     * @return the complete product image url
     */
    private String buildImageUrl(String imageKey, int imageSize) {
        // The key is appended directly, so the base url must already end with its separator. For
        // example, key "p1" at size 500 gives the base followed by "p1?width=500".
        return localizedUrl +
                imageKey +
                "?width=" +
                imageSize;
    }

    /**
     * Returns the stored base url from the preferences repository.
     *
     * @param defaultUrl the default url if key not found in preferences
     * @return the stored base url
     */
    private String readStoredUrl(final String defaultUrl) {
        return preferences.getString(imageUrlKey, defaultUrl);
    }

    /**
     * Sets the localized url, replacing {@code <lang>} in the given base url with the current locale.
     *
     * @param baseUrl the new base url
     */
    private void setLocalizedUrl(String baseUrl) {
        // The locale is substituted only when a url is set. A later locale change takes effect
        // only with the next url.
        this.localizedUrl = baseUrl.replace("<lang>", this.localeProvider.getLocale());
    }

    /**
     * Helper to observe the base url and update the last set value.
     */
    private void observeBaseUrl() {
        configSource.baseUrlObservable()
                .doOnNext(urlLive, this, new BaseUrlListener());
    }

    /**
     * Returns a {@link String} which represents the product image thumbnail url.
     *
     * @param imageKey the product image key
     * @return a formatted product image thumbnail url
     */
    @Override
    public String transformKey(String imageKey) {

        if (imageKey == null) {
            return null;
        }

        // Thumbnails use a width of 500, and transformValue uses 1000.
        return buildImageUrl(imageKey, 500);
    }

    /**
     * Returns a {@link String} which represents the product image value url.
     *
     * @param imageValue the product image value
     * @return a formatted product image value url
     */
    @Override
    public String transformValue(String imageValue) {

        if (imageValue == null) {
            return null;
        }

        return buildImageUrl(imageValue, 1000);
    }

    @Override
    public String transformLabel(String label) {
        // Uses the constructor's baseUrl, not the image url, and reads the locale on every call.
        return this.baseUrl + this.localeProvider.getLocale() + "/" + label;
    }

    /**
     * A listener that stores and applies each new base url.
     */
    private static class BaseUrlListener implements PairConsumer<String, ProductImageUrlBuilder> {

        @Override
        public void accept(String url, ProductImageUrlBuilder productImageUrlBuilder) {
            KeyValueStorage preferences = getPreferences(productImageUrlBuilder);
            preferences.putString(productImageUrlBuilder.imageUrlKey, url);
            applyUrl(productImageUrlBuilder, url);
        }
    }

    static KeyValueStorage getPreferences(ProductImageUrlBuilder productImageUrlBuilder) {
        return productImageUrlBuilder.preferences;
    }

    static void applyUrl(ProductImageUrlBuilder productImageUrlBuilder, String url) {
        productImageUrlBuilder.setLocalizedUrl(url);
    }
}
