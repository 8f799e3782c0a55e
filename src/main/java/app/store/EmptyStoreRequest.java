package app.store;

import app.model.ImportMode;
import app.model4.OfferRange;
import app.model4.ProductViewData;

/**
 * A ProductViewData that carries only a query, and every other getter returns null. observeHasNew
 * therefore passes a null name and postal code to validateCoupon for it.
 */
public class EmptyStoreRequest
    extends BaseProduct
    implements ProductViewData {

    private final String query;

    public EmptyStoreRequest(final String query) {
        this.query = query;
    }

    @Override
    public Double getLatitude() {
        return null;
    }

    @Override
    public Double getLongitude() {
        return null;
    }

    @Override
    public String name() {
        return null;
    }

    @Override
    public ImportMode getAddress() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }

    @Override
    public String getPostalCode() {
        return null;
    }

    @Override
    public String getCountry() {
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
    public String getPhone() {
        return null;
    }

    @Override
    public OfferRange getHours() {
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
}
