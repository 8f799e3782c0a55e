/*
 * Builds the cart screen's data by combining three streams: the CartTotals load, the default
 * shipping methods and the CartTotal load. cartItems feeds them through a TripleCombiner, whose
 * LoadObserver passes every combined triple through the static handleLoad to populateFavoriteList.
 * That method merges the values into an OrderSummary, or turns failures into a visible cart status
 * message, and pushes the outcome onto the subject returned to the caller. loadItems and
 * applyPromotion work on single lines, and itemCount forwards the pending-count stream.
 */
package app.data.impl;

import app.account.CartService;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.data.api.ProductRepository;
import app.magento.rest.ErrorMessageResolver;
import app.model4.CartDisplayData;
import app.model4.EmailCheckResponse;
import app.model4.ErrorType;
import app.model4.ProductItem;
import app.model4.ProductScreen;
import app.checkout.model.ShippingMethodDetail;
import app.checkout.model.ShippingMethodDetailBase;
import app.store.EmptyProductInfo;
import app.store.OrderSummary;
import app.store.ProductItemPresenter;
import app.store.StatusMessage;
import app.store.ValueHolder;
import app.task.OperationError;
import app.task.Result;
import app.ui2.Checkout;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.Observable.ParentEmitter;
import reactive3.Observable.Subscription;
import reactive3.Observables;
import reactive3.TripleCombiner;
import reactive3.ValueSubject;

public class FavoriteCartLoader implements Checkout {

    private final Double discount = null;
    private final CartService cartRepository;
    private final ErrorMessageResolver errorMapper;
    private final ProductRepository productApi;

    FavoriteCartLoader(CartService cartRepository,
                       ErrorMessageResolver errorMapper,
                       ProductRepository productApi) {
        this.cartRepository = cartRepository;
        this.errorMapper = errorMapper;
        this.productApi = productApi;
    }

    static void handleLoad(FavoriteCartLoader loader, TripleCombiner.TripleValue<Result<CartTotals>, EmailCheckResponse<ShippingMethodDetailBase>, Result<CartTotal>> combined, ValueSubject<EmailCheckResponse<CartDisplayData>> subject) {
        loader.populateFavoriteList(combined, subject);
    }

    /**
     * Converts each default-shipping result into the EmailCheckResponse the combiner expects. A
     * terminal result with a value is copied into a new list and wrapped in a
     * ShippingMethodDetail. Any other result becomes a visible CART-category StatusMessage built
     * from the resolved error code.
     */
    private Observable<EmailCheckResponse<ShippingMethodDetailBase>> buildCartRequest() {
        return cartRepository.listDefaultShipping().map(result -> {
            if (result.isTerminal() && result.getValue() != null) {
                List methods = new ArrayList<>(result.getValue());
                ShippingMethodDetail detail = ShippingMethodDetail.builder().withShippingMethods(methods).build();
                return new ValueHolder<>(detail);
            } else {
                StatusMessage msg = new StatusMessage.Builder(errorMapper.resolveErrorCode(result.getErrors()))
                        .withType(ErrorType.Category.CART)
                        .withVisible(true)
                        .build();
                return new ValueHolder<>(msg);
            }
        });
    }

    /**
     * Success needs both the CartTotals and the CartTotal results to be terminal with non-null
     * values. The shipping-method response never blocks success; it only decides the address.
     */
    private void populateFavoriteList(TripleCombiner.TripleValue<Result<CartTotals>, EmailCheckResponse<ShippingMethodDetailBase>, Result<CartTotal>> triple, ValueSubject<EmailCheckResponse<CartDisplayData>> subject) {
        Result<CartTotals> totalsResult = triple.getFirst();
        EmailCheckResponse<ShippingMethodDetailBase> addressResult = triple.getSecond();
        Result<CartTotal> shippingResult = triple.getThird();

        if (totalsResult.isTerminal() && shippingResult.isTerminal()
                && totalsResult.getValue() != null && shippingResult.getValue() != null) {
            CartTotals totals = totalsResult.getValue();
            CartTotal cartTotal = shippingResult.getValue();
            // The CartTotals object is changed in place: its base amount takes the CartTotal grand
            // total and its cart rules take the total segments. Both objects then go into the
            // OrderSummary.
            totals.setBaseAmount(cartTotal.getGrandTotal());
            totals.setCartRules(cartTotal.getTotalSegments());
            if (addressResult.isSuccessful()) {
                totals.setAddress(addressResult.getData());
            } else {
                // The address is cleared explicitly, so a failed shipping-method response leaves
                // no address on the totals instead of whatever value the object already held.
                totals.setAddress(null);
            }
            if (discount != null) {
                totals.setAdjustment(discount);
            }
            CartDisplayData data = new OrderSummary(totals, cartTotal);
            subject.emitValue(new ValueHolder<>(data));
        } else {
            // A 404 among the CartTotals errors is treated as no cart. An EmptyProductInfo is
            // emitted instead of an error, and the method stops. Errors from CartTotal are not
            // checked for 404.
            if (totalsResult.getErrors() != null) {
                for (OperationError error : totalsResult.getErrors()) {
                    if (error.getCode() == 404) {
                        subject.emitValue(new ValueHolder<>(new EmptyProductInfo()));
                        return;
                    }
                }
            }
            // This picks the side that failed. If CartTotals is terminal with a value, the failure
            // must be in CartTotal, so its errors are used; otherwise the CartTotals errors are
            // used. For example, good totals with a failing CartTotal give a message resolved from
            // CartTotal's errors.
            List<OperationError> errors = totalsResult.isTerminal() && totalsResult.getValue() != null
                    ? shippingResult.getErrors() : totalsResult.getErrors();
            StatusMessage msg = new StatusMessage.Builder(errorMapper.resolveErrorCode(errors))
                    .withType(ErrorType.Category.CART)
                    .withVisible(true)
                    .build();
            subject.emitValue(new ValueHolder<>(msg));
        }
    }

    @Override
    public Observable<EmailCheckResponse<CartDisplayData>> loadItems(ProductItem item, ProductScreen screen) {
        // The item must be a ProductItemPresenter, or the cast throws. Its description is passed
        // to updateItem ahead of the item's own SKU.
        String sku = ((ProductItemPresenter) item).getDescription();
        return cartRepository.updateItem(sku, item.getSku(), item, screen)
                .map(result -> {
                    if (result.isTerminal() && result.getValue() != null) {
                        // A successful update is shown as an OrderSummary with no CartTotal
                        // attached.
                        return new ValueHolder<>(new OrderSummary(result.getValue(), null));
                    } else {
                        // The failure text is prefixed with the item name. For example, the name
                        // Mug and the resolved message X give "Mug : X".
                        StatusMessage msg = new StatusMessage.Builder(item.name() + " : " + errorMapper.resolveErrorCode(result.getErrors()))
                                .withType(ErrorType.Category.CART)
                                .withVisible(true)
                                .build();
                        return new ValueHolder<>(msg);
                    }
                });
    }

    @Override
    public Observable<CartDisplayData> applyPromotion(CartDisplayData item, CompositeCancellable canc) {
        ValueSubject<CartDisplayData> subject = Observables.create();

        // Rewraps every line as a new ProductItemPresenter built from its product and product
        // info, then stores the list back on the item. This requires the item to be an
        // OrderSummary.
        List<ProductItem> lines = item.getLines()
                .stream()
                .map(pi -> new ProductItemPresenter(pi.getProduct(), pi.getProductInfo()))
                .collect(Collectors.toList());

        ((OrderSummary) item).setLines(lines);

        // The same item, now changed, is emitted once on a fresh subject.
        subject.emitValue(item);

        return subject;
    }

    @Override
    public Observable<EmailCheckResponse<CartDisplayData>> cartItems() {
        // loadCart, buildCartRequest and getCartTotals are called again on every cartItems call,
        // each time with its own subject and combiner.
        ValueSubject<EmailCheckResponse<CartDisplayData>> subject = new ValueSubject<>(true);
        TripleCombiner<Result<CartTotals>, EmailCheckResponse<ShippingMethodDetailBase>, Result<CartTotal>> combiner =
                new TripleCombiner<>(cartRepository.loadCart(), buildCartRequest(), cartRepository.getCartTotals());
        // Results reach the caller through the returned subject, which LoadObserver feeds, not
        // through the combiner itself.
        combiner.subscribeOn(new LoadObserver(this, subject));
        return subject;
    }

    @Override
    public Observable<Integer> itemCount() {
        return cartRepository.observePendingCount();
    }
    /**
     * Holds the subject for one cartItems call. It forwards every combined triple, together with
     * the loader it receives as reference, to handleLoad.
     */
    private static class LoadObserver extends ParentEmitter<TripleCombiner.TripleValue<Result<CartTotals>, EmailCheckResponse<ShippingMethodDetailBase>, Result<CartTotal>>, FavoriteCartLoader> {

        private final ValueSubject<EmailCheckResponse<CartDisplayData>> subject;

        LoadObserver(FavoriteCartLoader loader, ValueSubject<EmailCheckResponse<CartDisplayData>> subject) {
            super(loader);
            this.subject = subject;
        }

        @Override
        protected void onEmit(Subscription sub, TripleCombiner.TripleValue<Result<CartTotals>, EmailCheckResponse<ShippingMethodDetailBase>, Result<CartTotal>> data, FavoriteCartLoader reference) {
            handleLoad(reference, data, subject);
        }
    }
}
