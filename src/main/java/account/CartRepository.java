/*
 * Keeps a cached, observable list of shipping addresses and updates it from checkout API calls.
 * refresh loads the list. addItem and addItemWithOptions send one address change, then reload the
 * list and report the returned id. removeItem sends a removal and, on success, drops matching
 * entries from the cached copy. Every request follows the same order: build the ResultSource,
 * subscribe a sink to its serialized results, then call start. The cached subject is shared by all
 * these paths and is cleared when the session reports NOT_LOGGED_IN.
 */
package account;

import app.account.CartRepositorySource;
import app.account.SessionService;
import app.address.ShippingAddress;
import app.checkout.model.ShippingAddressResponseData;
import app.checkout.model.ShippingAddressesResponseData;
import app.di4.ResourceKey;
import app.magento.rest.CheckoutApi;
import app.response2.SuccessResponse;
import app.task.Result;
import app.task.ResultSource;
import app.task.ScratchError;
import app.task.ValueResult;
import app.util2.CollectionUtils;
import checkout.shipping.ShippingAddressRequestBodyData;
import i18n.Translator;
import reactive3.Observable;
import reactive3.ValueSubject;
import user.profile.LoginState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CartRepository implements CartRepositorySource {
    private final CheckoutApi checkoutApi;
    private final Translator translator;
    // Cached address list; cleared on logout and when it holds errors.
    private final ValueSubject<Result<List<ShippingAddress>>> addresses = new ValueSubject<>(true);

    /**
     * Subscribes to session changes for the repository's lifetime so the cached list does not
     * survive a logout; other login states leave it untouched.
     */
    public CartRepository(CheckoutApi checkoutApi, Translator translator, SessionService sessionService) {
        this.checkoutApi = checkoutApi;
        this.translator = translator;

        sessionService.getSession().subscribeOn(new Observable.Sink<LoginState>() {

            @Override
            public void emit(Observable.Subscription subscription, LoginState loginState) {
                if (loginState == LoginState.NOT_LOGGED_IN) {
                    addresses.clearValue();
                }
            }
        });
    }

    /**
     * Turns a removal response into a Boolean result. A terminal response carrying a non-null
     * success field updates the local list and yields true. A non-terminal response forwards its
     * errors. A terminal response without a value or success field is reported as a 404 error with
     * translated text.
     */
    private void handleRemoveResult(int cartToken, Result<SuccessResponse> result, ValueSubject<Result<Boolean>> resultSubject) {
        if (result.isTerminal() && result.getValue() != null && result.getValue().getSuccess() != null) {
            removeFromCart(cartToken);
            resultSubject.emitValue(new ValueResult<>(true));
        } else if (!result.isTerminal()) {
            resultSubject.emitValue(new ValueResult<Boolean>(result.getErrors()));
        } else {
            ScratchError errNotFound = new ScratchError(404, translator.translate(ResourceKey.ERROR_404));
            resultSubject.emitValue(new ValueResult<Boolean>(errNotFound));
        }
    }

    /**
     * Writes a list response into the shared cache. A terminal response with a null value or an
     * empty address list becomes an empty list, so subscribers see an empty result rather than
     * nothing; a non-terminal response stores its errors instead.
     */
    private void handleCartResult(Result<ShippingAddressesResponseData> result) {
        if (result.isTerminal()) {
            if (result.getValue() != null && CollectionUtils.isNotEmptyList(result.getValue().getAddresses())) {
                addresses.emitValue(new ValueResult<>(result.getValue().getAddresses()));
            } else {
                addresses.emitValue(new ValueResult<>(Collections.emptyList()));
            }
        } else {
            addresses.emitValue(new ValueResult<List<ShippingAddress>>(result.getErrors()));
        }
    }

    /**
     * Removes from a copy of the cached list every address whose id equals cartToken, then emits
     * the copy. All matches are removed and the last one is returned, or null when none match. If
     * nothing is cached or the cached result has no value, an empty list is emitted.
     */
    private ShippingAddress removeFromCart(int cartToken) {
        ShippingAddress removed = null;
        List<ShippingAddress> currentCart = new ArrayList<>();
        if (addresses.getValue() != null && addresses.getValue().getValue() != null) {
            currentCart = new ArrayList<>(addresses.getValue().getValue());
        }

        if (CollectionUtils.isNotEmptyList(currentCart)) {
            for (Iterator<ShippingAddress> it = currentCart.iterator(); it.hasNext(); ) {
                ShippingAddress shippingAddress = it.next();

                // Addresses with a null id are skipped, which also keeps the comparison from
                // unboxing null.
                Integer addressIdentifier = shippingAddress.getId();
                if (addressIdentifier != null && addressIdentifier == cartToken) {
                    it.remove();
                    removed = shippingAddress;
                }
            }
        }

        addresses.emitValue(new ValueResult<>(currentCart));
        return removed;
    }

    /**
     * Starts a fresh list request; the result reaches subscribers of getCart through
     * handleCartResult, not through a return value.
     */
    @Override
    public void refresh() {
        ResultSource<ShippingAddressesResponseData> openSource = checkoutApi.getCategory(translator.getLocale());
        openSource.getResults().serialize2()
                .subscribeOn(new Observable.Sink<Result<ShippingAddressesResponseData>>() {

                    @Override
                    public void emit(Observable.Subscription subscription, Result<ShippingAddressesResponseData> response) {
                        handleCartResult(response);
                    }
                });
        openSource.start();
    }

    /**
     * Sends the address change keyed by the address id as a string, then reloads the list before
     * answering. The returned subject gets an error result if the change fails. Otherwise it gets
     * the id from the change response once the reload is terminal, or the reload's errors if it is
     * not.
     */
    @Override
    public Observable<Result<Integer>> addItem(ShippingAddressRequestBodyData data) {
        final ValueSubject<Result<Integer>> resultState = new ValueSubject<>(true);
        ResultSource<ShippingAddressResponseData> openSource = checkoutApi.setPickupOption(translator.getLocale(),
                data.getAddress().getIdAsString(), data);
        openSource.getResults().serialize2().subscribeOn(new Observable.Sink<Result<ShippingAddressResponseData>>() {
            @Override
            public void emit(Observable.Subscription subscription, final Result<ShippingAddressResponseData> response) {
                // A terminal response with a null value also counts as a failure, because its id
                // is read later.
                if (!response.isTerminal() || response.getValue() == null) {
                    resultState.emitValue(new ValueResult<Integer>(response.getErrors()));
                    return;
                }

                ResultSource<ShippingAddressesResponseData> openSource = checkoutApi.getCategory(translator.getLocale());
                openSource.getResults().serialize2()
                        .subscribeOn(new Observable.Sink<Result<ShippingAddressesResponseData>>() {

                            @Override
                            public void emit(Observable.Subscription subscription, Result<ShippingAddressesResponseData> cartResponse) {
                                // The cache is updated before resultState answers, so a caller
                                // reacting to the id already sees the reloaded list.
                                handleCartResult(cartResponse);

                                if (cartResponse.isTerminal()) {
                                    resultState.emitValue(new ValueResult<>(response.getValue().getId()));
                                } else {
                                    resultState.emitValue(new ValueResult<Integer>(cartResponse.getErrors()));
                                }
                            }
                        });
                openSource.start();
            }
        });
        openSource.start();

        return resultState;
    }

    /**
     * A cached error result is dropped before returning, so a new subscriber does not get a stale
     * failure; a cached list is kept.
     */
    @Override
    public Observable<Result<List<ShippingAddress>>> getCart() {
        if (addresses.getValue() != null && addresses.getValue().hasErrors()) {
            addresses.clearValue();
        }
        return addresses;
    }

    /**
     * Sends the removal for cartToken; the outcome arrives on the returned subject through
     * RemoveItemCallback and handleRemoveResult.
     */
    @Override
    public Observable<Result<Boolean>> removeItem(int cartToken) {
        ValueSubject<Result<Boolean>> resultSubject = new ValueSubject<>(true);

        ResultSource<SuccessResponse> openSource = checkoutApi.applyCoupon(translator.getLocale(), Integer.toString(cartToken));
        openSource.getResults().serialize2()
                .subscribeOn(new RemoveItemCallback(this, cartToken, resultSubject));
        openSource.start();

        return resultSubject;
    }

    /**
     * Same flow as addItem, but the change is sent without a separate address id argument.
     */
    @Override
    public Observable<Result<Integer>> addItemWithOptions(final ShippingAddressRequestBodyData itemView) {
        final ValueSubject<Result<Integer>> resultState = new ValueSubject<>(true);
        ResultSource<ShippingAddressResponseData> openSource = checkoutApi.setDeliveryMethod(translator.getLocale(), itemView);
        openSource.getResults().serialize2().subscribeOn(new Observable.Sink<Result<ShippingAddressResponseData>>() {
            @Override
            public void emit(Observable.Subscription subscription, final Result<ShippingAddressResponseData> response) {
                if (!response.isTerminal() || response.getValue() == null) {
                    resultState.emitValue(new ValueResult<Integer>(response.getErrors()));
                    return;
                }

                ResultSource<ShippingAddressesResponseData> openSource = checkoutApi.getCategory(translator.getLocale());
                openSource.getResults().serialize2()
                        .subscribeOn(new Observable.Sink<Result<ShippingAddressesResponseData>>() {

                            @Override
                            public void emit(Observable.Subscription subscription, Result<ShippingAddressesResponseData> cartResponse) {
                                handleCartResult(cartResponse);

                                if (cartResponse.isTerminal()) {
                                    resultState.emitValue(new ValueResult<>(response.getValue().getId()));
                                } else {
                                    resultState.emitValue(new ValueResult<Integer>(cartResponse.getErrors()));
                                }
                            }
                        });
                openSource.start();
            }
        });
        openSource.start();

        return resultState;
    }

    /**
     * Sink that carries the removal's cartToken and result subject and hands each response to the
     * parent's handleRemoveResult.
     */
    private static class RemoveItemCallback extends Observable.ParentAwareSink<Result<SuccessResponse>, CartRepository> {

        private final int cartToken;
        private final ValueSubject<Result<Boolean>> resultSubject;

        public RemoveItemCallback(CartRepository parent, int cartToken, ValueSubject<Result<Boolean>> resultSubject) {
            super(parent);
            this.cartToken = cartToken;
            this.resultSubject = resultSubject;
        }

        @Override
        protected void emitWithParent(Observable.Subscription subscription, Result<SuccessResponse> response, CartRepository parent) {
            parent.handleRemoveResult(cartToken, response, resultSubject);
        }
    }
}
