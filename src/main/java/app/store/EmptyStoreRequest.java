/*
 * Product view data that carries only a search query. Every other object getter returns null and
 * isAvailable returns false. ProductListPresenter's one-argument constructor casts its
 * ProductViewData to BaseProduct, which this type extends. observeHasNew then passes name(),
 * getQuery() and getPostalCode() on, which for this type means a null name and postal code beside
 * the query.
 */
package app.store;

import app.model.ImportMode;
import app.model4.OfferRange;
import app.model4.ProductViewData;

public class EmptyStoreRequest
    extends BaseProduct
    implements ProductViewData {

    private final String query;

    public EmptyStoreRequest(final String query) {
        this.query = query;
    }

    @Override
    public Double getPrice() {
        return null;
    }

    @Override
    public Double getRegularPrice() {
        return null;
    }

    @Override
    public String name() {
        return null;
    }

    @Override
    public ImportMode getImportMode() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getPostalCode() {
        return null;
    }

    @Override
    public String getRegion() {
        return null;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public OfferRange getOfferRange() {
        return null;
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override public String getId() {
        return null;
    }

    @Override public String getTagline() {
        return null;
    }

    @Override public String getBrand() {
        return null;
    }

    @Override public boolean isAvailable() {
        return false;
    }

    @Override public String getDisplayName() {
        return null;
    }

    @Override public String getAlcoholVolume() {
        return null;
    }

    @Override public Double getSalePrice() {
        return null;
    }

    @Override public Double getUnitPrice() {
        return null;
    }

    @Override public String getImage() {
        return null;
    }

    @Override public String getImageAltText() {
        return null;
    }

    @Override public app.model.MagentoProductBase getProductInfo() {
        return null;
    }

    @Override public String getVintage() {
        return null;
    }

    @Override public String getDeliveryLabel() {
        return null;
    }

    @Override public String getDetailedPrice() {
        return null;
    }
}
