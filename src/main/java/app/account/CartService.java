/*
 * Declares the cart's operations as streams: reads of items, totals and per-SKU quantities, edits
 * that yield updated CartTotals, and shipping and points calls that yield a Result.
 */
package app.account;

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

import java.util.List;
import java.util.Map;

import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;

/**
 * The shopping cart: its items and totals, the quantities in it per SKU, shipping estimates and
 * the Inspire points of a checkout. Every call answers through an Observable.
 */
public interface CartService {
    ValueSubject<Map<String, Integer>> observeQuantitiesOut();

    ValueSubject<Map<String, Integer>> observeQuantities();

    Observable<Integer> observePendingCount();

    Observable<Result<CartTotal>> fetchCartTotals(boolean preferTaxZipCode);

    Observable<Integer> observeQuantity(String sku);

    Observable<Result<ShippingInformationResponse>> estimateShippingMethods(ShippingMethodBase shipping, ShippingAddress shipto);

    /**
     * Each half of the pair is its own Result, so the cart can fail while the totals still carry a
     * value, or the other way round.
     */
    Observable<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> observeCartAndTotals();

    Observable<Result<CartTotals>> updateItem(String productId, String sku, ProductViewData productViewData, ProductScreen screen);

    /**
     * Unlike estimateShippingMethods, this also takes the chosen delivery date.
     */
    Observable<Result<ShippingInformationResponse>> estimateShipping(ShippingMethodBase shipping, ShippingAddress shipto, Identifiable selectedDate);

    Observable<Result<List<String>>> fetchSuggestions(String zip);

    Observable<Result<List<ShippingMethodBase>>> listDefaultShipping();

    Observable<Result<InspirePointsCheckoutBase>> getInspirePoints(List<CartItemBase> cartItems);

    /**
     * Takes a change in quantity, while addOrUpdate takes a quantity and updateItem takes none.
     */
    Observable<Result<CartTotals>> addItem(String sku, int quantityDelta, ProductViewData productViewData, ProductScreen screen);

    Observable<Result<List<ShippingMethodBase>>> getShippingMethods(ShippingAddress checkoutAddress);

    Observable<Result<CartTotal>> getCartTotals();

    /**
     * Sends the same items as getInspirePoints, plus a mobile number.
     */
    Observable<Result<InspirePointsCheckoutBase>> submitInspirePoints(List<CartItemBase> cartItems, String mobileNumber);

    Observable<Result<CartTotals>> addOrUpdate(String sku, int qty, ProductViewData productViewData, ProductScreen screen);

    Observable<Result<CartTotals>> loadCart();
}
