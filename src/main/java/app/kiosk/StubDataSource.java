/*
 * Answers the kiosk's CartService calls without doing any cart work. Each method returns a
 * ValueSubject created with true, and this class never emits a value into any of them. Only
 * countStream is kept between calls, and observePendingCount returns it. Every other method
 * creates a new subject on each call and reads none of its arguments.
 */
package app.kiosk;

import app.account.CartService;
import app.address.ShippingAddress;
import app.cart.model.CartItemBase;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.cart.model.InspirePointsCheckoutBase;
import app.checkout.model.ShippingMethodBase;
import app.model4.Identifiable;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.response2.ShippingInformationResponse;
import app.task.Result;
import kiosk.KioskScoped;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;

import java.util.List;
import java.util.Map;

@KioskScoped
public class StubDataSource implements CartService {
    /**
     * The one subject shared across calls; every caller of observePendingCount gets this same
     * instance.
     */
    private final ValueSubject<Integer> countStream;

    public StubDataSource() {
        countStream = new ValueSubject<>(true);
    }

    @Override
    public Observable<Integer> observePendingCount() {
        return countStream;
    }

    @Override
    public Observable<Result<CartTotal>> fetchCartTotals(boolean refresh) {
        // The refresh flag is ignored, and each call gets its own new subject.
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Integer> observeQuantity(String category) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<ShippingInformationResponse>> estimateShippingMethods(ShippingMethodBase store, ShippingAddress latLng) {
        return new ValueSubject<>(true);
    }

    @Override
    public ValueSubject<Map<String, Integer>> observeQuantities() {
        // A new subject is made on each call, so a map pushed into one is not seen by a later call
        // or by observeQuantitiesOut.
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> observeCartAndTotals() {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<CartTotals>> updateItem(String entityId, String entityCategory, ProductViewData viewData, ProductScreen page) {
        // The entity, view data and page are not read, so no item is updated.
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<ShippingInformationResponse>> estimateShipping(ShippingMethodBase store, ShippingAddress latLng, Identifiable store2) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<List<String>>> fetchSuggestions(String filterId) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<List<ShippingMethodBase>>> listDefaultShipping() {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<InspirePointsCheckoutBase>> getInspirePoints(List<CartItemBase> ids) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<CartTotals>> addItem(String query, int pageNumber, ProductViewData viewData, ProductScreen page) {
        // None of the arguments are read, so no item is added.
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<List<ShippingMethodBase>>> getShippingMethods(ShippingAddress latLng) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<CartTotal>> getCartTotals() {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<InspirePointsCheckoutBase>> submitInspirePoints(List<CartItemBase> products, String extra2) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<CartTotals>> addOrUpdate(String query, int pageNumber, ProductViewData viewData, ProductScreen page) {
        return new ValueSubject<>(true);
    }

    @Override
    public Observable<Result<CartTotals>> loadCart() {
        // No cart is loaded; subscribers get an empty new subject.
        return new ValueSubject<>(true);
    }

    /**
     * A new subject is returned on each call, so a value a caller pushes into it is not seen by a
     * later call or by observeQuantities.
     */
    @Override
    public ValueSubject<Map<String, Integer>> observeQuantitiesOut() {
        return new ValueSubject<>(true);
    }
}
