/*
 * Keeps a local, observable picture of the signed-in customer's cart and sends cart, shipping and
 * points requests through the injected API objects. Cart edits update the sku-to-quantity map, the
 * sku-to-item-id map and a pending item count before a request answers. A successful request then
 * reloads the cart, and a failed one rolls those values back. Each public cart method returns a
 * fresh subject that receives that one operation's result, while the shared subjects carry cart
 * state for every observer. Session changes drive the shared state: logging in loads the cart, and
 * any other login state clears it.
 */
package account;

import app.account.CartService;
import app.account.SessionService;
import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.analytics3.CheckoutTracker;
import app.cart.model.CartItemBase;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.cart.model.InspirePointsCheckoutBase;
import app.checkout.AddToCartOrderItemImpl;
import app.checkout.AddToCartRequestBodyImpl;
import app.checkout.PossibleInspirePointsDetail;
import app.checkout.PossibleInspirePointsDetailImpl;
import app.checkout.PossibleInspirePointsForTransactionRequestBody;
import app.checkout.UpdateCartOrderItem;
import app.checkout.UpdateCartRequestBody;
import app.checkout.model.ShippingMethodBase;
import checkout.shipping.AddressInformationExtensionAttributes;
import checkout.shipping.EstimateShippingMethodsRequestBody;
import checkout.shipping.ShippingAddressInformation;
import checkout.shipping.ShippingAddressInformationData;
import checkout.shipping.ShippingInformationRequestBody;
import app.magento.rest.CartApi;
import app.magento.rest.CheckoutApi;
import i18n.Translator;
import app.data.api.StringConsumer;
import app.model.AccountDataBase;
import app.model.CustomAttribute;
import app.model.ProfileField;
import app.model4.Identifiable;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.response2.ShippingInformationResponse;
import app.response2.SuccessResponse;
import app.task.Result;
import app.task.ResultSource;
import app.task.ScratchError;
import app.task.ValueResult;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import app.di4.ResourceKey;
import user.profile.LoginState;
import kiosk.KioskScoped;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.ValueSubject;
import reactive3.WeakParentMapper;
import scratch.DateFormatter;
import scratch.DateFormatterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

@KioskScoped
public class CartServiceMobile implements CartService {
    /**
     * Running item count changed by each optimistic edit; every change is re-emitted through
     * pendingCountLive so observers see the new total.
     */
    private final AtomicInteger pendingCount = new AtomicInteger(0);
    private final ValueSubject<Integer> pendingCountLive = new ValueSubject<>(true);
    private final ValueSubject<CartTotals> cartLive = new ValueSubject<>(true);
    /**
     * Maps sku to quantity as last confirmed or rolled back; storeItem and storeCartItems emit on
     * it, while storeQuantity changes the held map in place without emitting here.
     */
    private final ValueSubject<Map<String, Integer>> quantities = new ValueSubject<>(true);
    /**
     * Receives every value quantities gets, plus the optimistic target quantity that storeQuantity
     * sets before an update call answers.
     */
    private final ValueSubject<Map<String, Integer>> quantitiesOut = new ValueSubject<>(true);
    /**
     * Maps sku to cart item id; a null id marks an item added locally whose id has not come back
     * yet.
     */
    private final ValueSubject<Map<String, String>> ids = new ValueSubject<>(true);
    private final CheckoutApi sessionService;
    private final CartApi addressService;
    private final Translator localeProvider;
    private final SessionService userSession;
    private final DateFormatter dateFormat;
    private final DateFormatter dateTimeFormat;
    private final CheckoutTracker cartApi;
    private final StringConsumer productTracker;

    public CartServiceMobile(CheckoutApi sessionService,
                          CartApi addressService,
                          Translator localeProvider,
                          SessionService userSession,
                          DateFormatterFactory dateFormatterFactory,
                          CheckoutTracker cartApi,
                          StringConsumer productTracker) {
        this.sessionService = sessionService;
        this.addressService = addressService;
        this.localeProvider = localeProvider;
        this.userSession = userSession;
        dateFormat = dateFormatterFactory.create("yyyy-MM-dd", Locale.ENGLISH);
        dateTimeFormat = dateFormatterFactory.create("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH);
        this.cartApi = cartApi;
        this.productTracker = productTracker;
        // LOGGED_IN reloads the cart from the server, and any other login state resets the pending
        // count to zero, drops the held cart and publishes empty maps, so no quantities or ids
        // from the earlier session remain.
        userSession.getSession().subscribeOn((subscription, isLoggedIn) -> {
            if (isLoggedIn == LoginState.LOGGED_IN) {
                loadCart();
            } else {
                this.setPendingCount(0);
                cartLive.forgetValue();
                quantities.emitValue(new HashMap<>());
                quantitiesOut.emitValue(new HashMap<>());
                ids.emitValue(new HashMap<>());
            }
        });
    }

    /**
     * Zero or negative quantities are ignored, so the caller's subject never emits for them.
     */
    private void addToCartIfPositive(String sku,
                                     int quantity,
                                     ValueSubject<Result<CartTotals>> resultLive,
                                     ProductViewData productViewData,
                                     ProductScreen screen) {
        if (quantity > 0) {
            addToCart(sku, quantity, resultLive, productViewData, screen);
        }
    }

    /**
     * Copies the address and adds an ADDRESS_VERIFICATION_ID custom attribute only when the
     * address reports that verification is absent.
     */
    private ShippingAddress withVerificationId(ShippingAddress checkoutInfo) {
        ShippingAddressData.ShippingAddressDataBuilder builder = ShippingAddressData
                .fromAddress(checkoutInfo);

        if (checkoutInfo.isAddressVerificationAbsent()) {
            builder.addCustomAttribute(CustomAttribute.builder()
                    .withCode(ProfileField.VerificationField.ADDRESS_VERIFICATION_ID.getKey())
                    .withValue("")
                    .build());
        }

        return builder.build();
    }

    /**
     * Sets an absolute value, unlike addPending and subtractPending, which apply deltas to the
     * same counter.
     */
    private void setPendingCount(int pendingCount) {
        this.pendingCount.set(pendingCount);
        this.pendingCountLive.emitValue(this.pendingCount.get());
    }

    /**
     * Starts a cart load when no cart is held; the returned subject only receives a cart when
     * loadCart succeeds while the user is logged in.
     */
    private Observable<CartTotals> getCartLive() {

        if (this.cartLive.getValue() == null) {
            loadCart();
        }

        return this.cartLive;
    }

    private void addToCart(String sku,
                           int quantity,
                           ValueSubject<Result<CartTotals>> resultLive,
                           ProductViewData productViewData,
                           ProductScreen screen) {

        // The sku is recorded with the requested quantity and no item id before the request, so
        // observers see it at once; success fills in the id and failure resets the quantity to
        // zero.
        storeItem(sku, null, quantity);
        AddToCartOrderItemImpl item = AddToCartOrderItemImpl.builder()
                .sku(sku)
                .quantity(quantity)
                .build();

        AddToCartRequestBodyImpl body = new AddToCartRequestBodyImpl.AddToCartRequestBodyBuilder().cartItem(item).build();

        // The pending count rises by the quantity now and drops by the same amount if the request
        // fails, e.g. adding 2 moves 5 to 7 and a failure returns it to 5.
        addPending(quantity);
        cartApi.trackSelectionChanged(productViewData, quantity, screen);
        ResultSource<CartItemBase> call = this.sessionService.updateCart(this.localeProvider.getLocale(), body);
        call.getResults().serialize2().subscribeOn((subscription, cartResponseDataResult) -> {
            if (cartResponseDataResult.isTerminal() && cartResponseDataResult.getValue() != null) {

                storeItem(sku, cartResponseDataResult.getValue().getItemIdString(), quantity);

                // A successful add reloads the whole cart and forwards that load's results to the
                // caller rather than the single added item.
                this.postResult(resultLive);

            } else {
                storeItem(sku, null, 0);
                subtractPending(quantity);

                resultLive.emitValue(new ValueResult<>(cartResponseDataResult.getErrors()));
            }
        });

        call.start();
    }

    /**
     * Here quantity is the negative change passed in by updateExistingItem, e.g. -3 for an item
     * that had 3.
     */
    private void removeItem(String sku, String itemId,
                            int quantity,
                            ValueSubject<Result<CartTotals>> resultLive,
                            ProductViewData productViewData,
                            ProductScreen screen) {
        // itemId must be a decimal integer string; Integer.parseInt throws NumberFormatException
        // on null or any other text.
        ResultSource<SuccessResponse> call = this.sessionService.fetchReviews(this.localeProvider.getLocale(), Integer.parseInt(itemId));

        call.getResults().serialize2().subscribeOn((subscription, success) -> {
            // Success needs a terminal result whose response reports getSuccess as true; anything
            // else takes the rollback branch.
            if (success.isTerminal() && success.getValue() != null && success.getValue().getSuccess()) {
                storeItem(sku, itemId, 0);
                this.postResult(resultLive);
                // syncCart receives the negative quantity, so the removal is reported through
                // trackItemRemoved.
                this.syncCart(quantity, productViewData, screen);
            } else {
                // Subtracting the negative change adds it back to the pending count, and -quantity
                // restores the positive quantity, e.g. -3 gives pending +3 and a stored quantity
                // of 3.
                subtractPending(quantity);
                storeItem(sku, itemId, -quantity);
                resultLive.emitValue(new ValueResult<>(success.getErrors()));
            }
        });

        call.start();
    }

    /**
     * quantity is the new absolute value, while qtyChange is its difference from the stored
     * quantity as worked out in updateItemAndReturn.
     */
    private void updateQuantity(ValueSubject<Result<CartTotals>> updateResponse,
                                String itemId,
                                String sku,
                                int quantity,
                                int qtyChange,
                                ProductViewData productViewData,
                                ProductScreen screen) {
        // itemId must parse as an int; a null or non-numeric id throws NumberFormatException here,
        // before any state changes.
        UpdateCartOrderItem updateCartOrderItem = UpdateCartOrderItem.builder()
                .withItemId(Integer.parseInt(itemId))
                .withQty(quantity)
                .withSku(sku)
                .build();

        // Tracking happens before the request, so a failed update is still reported; a zero or
        // positive change counts as a selection change and a negative one as a removal.
        syncCart(qtyChange, productViewData, screen);
        UpdateCartRequestBody updateCartRequestBody = new UpdateCartRequestBody.Builder()
                .withCartItem(updateCartOrderItem)
                .build();

        addPending(qtyChange);
        // The target quantity is emitted on quantitiesOut at once; quantities is not re-emitted
        // until the reply, though its held map already holds the new value.
        storeQuantity(sku, quantity);

        ResultSource<CartItemBase> call = this.sessionService.updateProfile(this.localeProvider.getLocale(), updateCartRequestBody);
        call.getResults().serialize2().subscribeOn((subscription, responseDataResult) -> {
            if (responseDataResult.isTerminal() && responseDataResult.getValue() != null) {
                this.postResult(updateResponse);
                storeItem(sku, itemId, quantity);
            } else {
                subtractPending(qtyChange);
                // Restores the earlier quantity, e.g. going from 2 to 5 gives qtyChange 3, so a
                // failure removes 3 from the pending count and stores 5 - 3 = 2.
                storeItem(sku, itemId, quantity - qtyChange);
                updateResponse.emitValue(new ValueResult<>(responseDataResult.getErrors()));
            }
        });

        call.start();
    }

    /**
     * Returns null both when no map is held and when the sku has no entry.
     */
    private Integer getQuantity(String sku) {
        Integer quantity = null;
        Map<String, Integer> quantityMap = this.quantities.getValue();
        if (quantityMap != null) {
            quantity = quantityMap.get(sku);
        }
        return quantity;
    }

    private String getItemId(String sku) {
        String itemId = null;
        Map<String, String> idsMap = this.ids.getValue();
        if (idsMap != null) {
            itemId = idsMap.get(sku);
        }
        return itemId;
    }

    /**
     * Builds address information from the method's carrier and method codes; a delivery date is
     * attached as an extension attribute only when one was selected.
     */
    private ShippingAddressInformationData buildShippingRequest(ShippingMethodBase shippingMethod,
                                                                ShippingAddress checkoutInfo,
                                                                Identifiable selectedDate) {
        ShippingAddressInformation.ShippingAddressInformationBuilder builder = new ShippingAddressInformation.ShippingAddressInformationBuilder()
                .shippingAddress(withVerificationId(checkoutInfo))
                .shippingCarrierCode(shippingMethod.getCarrierCode())
                .shippingMethodCode(shippingMethod.getMethodCode());

        if (selectedDate != null) {
            builder.extensionAttributes(AddressInformationExtensionAttributes.builder()
                    .selectedDeliveryDate(selectedDate.getCode())
                    .build());
        }

        return builder.build();
    }

    /**
     * Turns cart items into numbered transaction lines, with positions counted from 0 in list
     * order.
     */
    private List<PossibleInspirePointsDetail> toInspireDetails(List<CartItemBase> cartItems) {
        int orderLine = 0;
        List<PossibleInspirePointsDetail> details = new ArrayList<>();
        for (CartItemBase cartItem : cartItems) {
            // The unit price starts at the display price, or 0 when it is missing, and a discount
            // is subtracted when present.
            double priceAfterDiscount = 0;
            if (cartItem.getPriceDisplay() != null) {
                priceAfterDiscount = cartItem.getPriceDisplay();
            }
            if (cartItem.getExtensionAttributes() != null && cartItem.getExtensionAttributes().getDiscount() != null) {
                priceAfterDiscount = priceAfterDiscount - cartItem.getExtensionAttributes().getDiscount();
            }
            // The sku must be numeric, since Integer.parseInt throws on other text and aborts the
            // whole list. Example: 3 packs of 6 at display price 10.0 with discount 2.0 give
            // quantity 18 and priceAfterDiscount (10.0 - 2.0) * 3 = 24.0.
            details.add(new PossibleInspirePointsDetailImpl.PossibleInspirePointsDetailBuilder()
                    .positionOfItemInOrder(Integer.valueOf(orderLine))
                    .sku(Integer.parseInt(cartItem.getSku()))
                    .quantity(cartItem.getQuantity() * cartItem.getItemQuantityInPack())
                    .priceAfterDiscount(priceAfterDiscount * cartItem.getQuantity())
                    .build());
            orderLine++;
        }
        return details;
    }

    /**
     * Used when a quantity is stored but no item id: it waits for the held cart, loading one if
     * needed, and looks for an item whose product id equals the sku.
     */
    private void addOrIncrement(String itemId,
                                String sku,
                                int qty,
                                ValueSubject<Result<CartTotals>> resultLive,
                                ProductViewData productViewData,
                                ProductScreen screen) {
        // The array flag together with cancel makes the callback act on the first cart value only;
        // later emissions return at once.
        final boolean[] handled = {false};
        getCartLive().serialize2().subscribeOn((subscription, cartResponseDataResult) -> {
            if (handled[0]) {
                return;
            }
            handled[0] = true;
            subscription.cancel();
            if (cartResponseDataResult != null && CollectionUtils.isNotEmptyList(cartResponseDataResult.getItems())) {

                for (CartItemBase item : cartResponseDataResult.getItems()) {
                    if (item.getProductId().equals(sku)) {
                        // A match supplies the item id, and the change goes through the update
                        // path instead of a second add.
                        this.updateItemAndPost(sku, item.getItemIdString(), qty, resultLive, productViewData, screen);
                        return;
                    }
                }

            }

            // No match, an empty cart or a null value falls back to adding, which does nothing for
            // non-positive quantities.
            this.addToCartIfPositive(itemId, qty, resultLive, productViewData, screen);
        });
    }

    /**
     * Starts a fresh cart load and forwards every result it emits, success or error, to the
     * caller's subject.
     */
    private void postResult(ValueSubject<Result<CartTotals>> resultLive) {
        Observable<Result<CartTotals>> resultObservable = this.loadCart();
        resultObservable.serialize2().subscribeOn((subscription, cartResponseDataResult) -> resultLive.emitValue(cartResponseDataResult));
    }

    /**
     * Writes into the currently held maps, or new ones when none are held, and emits them on
     * quantities, quantitiesOut and ids in the same call.
     */
    private void storeItem(String sku, String itemId, int qty) {
        Map<String, Integer> quantityMap = this.quantities.getValue();
        Map<String, String> idsMap = this.ids.getValue();

        if (quantityMap == null) {
            quantityMap = new HashMap<>();
        }

        if (idsMap == null) {
            idsMap = new HashMap<>();
        }

        // A null itemId is stored as the value, so getItemId returns null for that sku afterwards.
        idsMap.put(sku, itemId);
        quantityMap.put(sku, qty);

        this.quantities.emitValue(quantityMap);
        this.quantitiesOut.emitValue(quantityMap);
        this.ids.emitValue(idsMap);
    }

    private void addPending(int qtyChange) {
        this.pendingCountLive.emitValue(this.pendingCount.addAndGet(qtyChange));
    }

    /**
     * Does nothing when no quantity map is held; otherwise it changes the held map in place and
     * emits only on quantitiesOut.
     */
    private void storeQuantity(String sku, int qty) {
        Map<String, Integer> quantityMap = this.quantities.getValue();

        if (quantityMap == null) {
            return;
        }

        quantityMap.put(sku, qty);

        this.quantitiesOut.emitValue(quantityMap);
    }

    /**
     * The sign picks the tracker event: zero or positive counts as a selection change, negative as
     * a removal.
     */
    private void syncCart(int quantity, ProductViewData productViewData, ProductScreen screen) {
        if (quantity >= 0) {
            this.cartApi.trackSelectionChanged(productViewData, quantity, screen);
        } else {
            this.cartApi.trackItemRemoved(productViewData, quantity, screen);
        }
    }

    @Override
    public ValueSubject<Map<String, Integer>> observeQuantitiesOut() {
        return this.quantitiesOut;
    }

    @Override
    public ValueSubject<Map<String, Integer>> observeQuantities() {
        return this.quantities;
    }

    @Override
    public Observable<Integer> observePendingCount() {
        return this.pendingCountLive;
    }

    /**
     * preferTaxZipCode goes to the request as "1" or "0"; on success the pending count is replaced
     * by the summary's items quantity.
     */
    @Override
    public Observable<Result<CartTotal>> fetchCartTotals(boolean preferTaxZipCode) {
        ValueSubject<Result<CartTotal>> resultLive = new ValueSubject<>(true);
        ResultSource<CartTotal> call = this.sessionService
                .loadCartItem(this.localeProvider.getLocale(), preferTaxZipCode ? "1" : "0");
        call.getResults().serialize2().subscribeOn((subscription, cartItemSummaryResult) -> {
            if (cartItemSummaryResult.isTerminal() && cartItemSummaryResult.getValue() != null) {
                CartTotal cartItemSummary = cartItemSummaryResult.getValue();
                this.setPendingCount(cartItemSummary.getItemsQuantity());
                resultLive.emitValue(new ValueResult<>(cartItemSummary));
            } else {
                resultLive.emitValue(new ValueResult<>(cartItemSummaryResult.getErrors()));
            }
        });

        call.start();
        return resultLive;
    }

    /**
     * Emits null for a sku that is not in the map; the lookup runs again on each new quantities
     * value.
     */
    @Override
    public Observable<Integer> observeQuantity(String sku) {
        return this.quantities.map(stringIntegerMap -> stringIntegerMap.get(sku));
    }

    /**
     * Acts on the first quantities value only: the stored quantity, or 0 if missing, is subtracted
     * from the target, e.g. target 5 with 2 stored gives a change of 3; a null map gives a change
     * of 0.
     */
    public Observable<Result<CartTotals>> updateItemAndReturn(String productId,
                                                              String sku,
                                                              int quantity,
                                                              ProductViewData productViewData,
                                                              ProductScreen screen) {
        ValueSubject<Result<CartTotals>> itemSubject = new ValueSubject<>(true);
        final boolean[] handled = {false};
        quantities.serialize2().subscribeOn((subscription, quantityMap) -> {
            if (handled[0]) {
                return;
            }
            handled[0] = true;
            subscription.cancel();
            if (quantityMap != null) {
                int qtyDifference = quantity - (quantityMap.get(sku) == null ? 0 : quantityMap.get(sku));
                updateQuantity(itemSubject, productId, sku, quantity, qtyDifference, productViewData, screen);
            } else {
                updateQuantity(itemSubject, productId, sku, quantity, 0, productViewData, screen);
            }
        });
        return itemSubject;
    }

    @Override
    public Observable<Result<ShippingInformationResponse>> estimateShippingMethods(ShippingMethodBase shipping,
                                                                                   ShippingAddress shipto) {
        return estimateShipping(shipping, shipto, null);
    }

    /**
     * Starts two independent requests, a cart load and a totals request, and pairs their results.
     */
    @Override
    public Observable<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> observeCartAndTotals() {
        return new PairCombiner<>(loadCart(), getCartTotals());
    }

    /**
     * productId is handed on as the cart item id, and the call removes the sku's whole stored
     * quantity.
     */
    @Override
    public Observable<Result<CartTotals>> updateItem(String productId,
                                                     String sku,
                                                     ProductViewData productViewData,
                                                     ProductScreen screen) {
        ValueSubject<Result<CartTotals>> itemSubject = new ValueSubject<>(true);
        updateExistingItem(sku, productId, itemSubject, productViewData, screen);
        return itemSubject;
    }

    @Override
    public Observable<Result<ShippingInformationResponse>> estimateShipping(ShippingMethodBase shipping,
                                                                            ShippingAddress shipto,
                                                                            Identifiable selectedDate) {
        // A customer address id is sent only for the "matrixrate" and "selecteddateshipping"
        // carrier codes, taking the address's customer address id when set and its own id
        // otherwise; for other carriers it stays null.
        Integer customerAddressId = null;
        if ("matrixrate".equals(shipping.getCarrierCode())
                || "selecteddateshipping".equals(shipping.getCarrierCode())) {
            if (shipto.getCustomerAddressId() != null) {
                customerAddressId = shipto.getCustomerAddressId();
            } else {
                customerAddressId = shipto.getId();
            }
        }

        // The copy sent has a non-null company and no default billing or shipping flags.
        ShippingAddressData address = ShippingAddressData.fromAddress(shipto)
                .withCustomerAddressId(customerAddressId)
                .withCompany(StringUtils.nullToEmpty(shipto.getCompany()))
                .withDefaultBilling(null)
                .withDefaultShipping(null)
                .build();

        ShippingInformationRequestBody shippingInformationRequestBody = new ShippingInformationRequestBody.ShippingInformationRequestBodyBuilder()
                .addressInformation(buildShippingRequest(shipping, address, selectedDate))
                .build();

        ResultSource<ShippingInformationResponse> call =
                this.sessionService.updatePayment(this.localeProvider.getLocale(), shippingInformationRequestBody);
        call.start();

        // Results are passed on unchanged, errors included.
        return call.getResults().map(shippingInformationResponseResult -> shippingInformationResponseResult);
    }

    @Override
    public Observable<Result<List<String>>> fetchSuggestions(String zip) {
        ResultSource<List<String>> call = this.sessionService.listSuggestions
                (this.localeProvider.getLocale(), zip);
        call.start();

        // Only a terminal result with a value passes through; anything else becomes a ValueResult
        // holding that result's errors.
        return call.getResults().map(cartsResponseDataResult -> {
            if (cartsResponseDataResult.isTerminal() && cartsResponseDataResult.getValue() != null) {
                return cartsResponseDataResult;
            } else {
                return new ValueResult<>(cartsResponseDataResult.getErrors());
            }
        });
    }

    /**
     * Lists shipping methods for an address carrying only the country "CA" and an empty street
     * list.
     */
    @Override
    public Observable<Result<List<ShippingMethodBase>>> listDefaultShipping() {
        return getShippingMethods(ShippingAddressData
                .builder()
                .withCountryId("CA")
                .withStreet(Collections.emptyList())
                .build());
    }

    /**
     * Waits for the primary account: when present, its client id is sent as the mobile number to
     * submitInspirePoints; otherwise ProfileFallback yields a 404 error result.
     */
    @Override
    public Observable<Result<InspirePointsCheckoutBase>> getInspirePoints(List<CartItemBase> cartItems) {
        return userSession.getPrimaryAccount().serialize2().flatMap(new ProfileFallback(this, cartItems, localeProvider));
    }

    @Override
    public Observable<Result<CartTotals>> addItem(String sku,
                                                  int quantityDelta,
                                                  ProductViewData productViewData,
                                                  ProductScreen screen) {
        // Leading zeros are stripped, e.g. "000123" becomes "123", and the stripped value is the
        // key for every lookup and request below.
        String itemId = sku.replaceFirst("^0*", "");
        // Only positive changes are reported to productTracker.
        if (quantityDelta > 0) {
            productTracker.onValue(itemId);
        }
        ValueSubject<Result<CartTotals>> resultLive = new ValueSubject<>(true);
        Integer quantity = getQuantity(itemId);
        String id = getItemId(itemId);
        // A zero change on an item with a known id removes the item entirely.
        if (quantityDelta == 0 && StringUtils.isNotEmpty(id)) {
            updateExistingItem(itemId, id, resultLive, productViewData, screen);
        } else if (quantity == null || quantity == 0) {
            addToCartIfPositive(itemId, quantityDelta, resultLive, productViewData, screen);
        } else if (StringUtils.isNotEmpty(id)) {
            updateItemAndPost(itemId, id, quantityDelta, resultLive, productViewData, screen);
        } else {
            addOrIncrement(itemId, itemId, quantityDelta, resultLive, productViewData, screen);
        }

        return resultLive;
    }

    /**
     * The default billing and shipping flags are cleared on the copy sent; non-terminal or
     * valueless results become error results.
     */
    @Override
    public Observable<Result<List<ShippingMethodBase>>> getShippingMethods(ShippingAddress checkoutAddress) {
        ShippingAddressData address = ShippingAddressData.fromAddress(checkoutAddress)
                .withDefaultBilling(null)
                .withDefaultShipping(null)
                .build();

        ResultSource<List<ShippingMethodBase>> call = this.sessionService
                .listDeliveryDates(this.localeProvider.getLocale(),
                        EstimateShippingMethodsRequestBody.builder()
                                .address(address)
                                .build());

        call.start();

        return call.getResults().map(listResult -> {
            if (listResult.isTerminal() && listResult.getValue() != null) {
                return listResult;
            }

            return new ValueResult<>(listResult.getErrors());
        });
    }

    /**
     * Uses the same result handling as getShippingMethods.
     */
    @Override
    public Observable<Result<CartTotal>> getCartTotals() {
        ResultSource<CartTotal> call = this.sessionService.getPromotion(this.localeProvider.getLocale());
        call.start();
        return call.getResults().map(getOrdersResponseDataResult -> {
            if (getOrdersResponseDataResult.isTerminal() && getOrdersResponseDataResult.getValue() != null) {
                return getOrdersResponseDataResult;
            } else {
                return new ValueResult<>(getOrdersResponseDataResult.getErrors());
            }
        });
    }

    @Override
    public Observable<Result<InspirePointsCheckoutBase>> submitInspirePoints(List<CartItemBase> cartItems, String mobileNumber) {
        // A single timestamp feeds both the date field and the date-with-hour field, so the two
        // always agree.
        Date currentDate = new Date();
        // mobileNumber must be empty or a number that fits in an int; other text makes
        // Integer.parseInt throw before any request is sent.
        PossibleInspirePointsForTransactionRequestBody body = new PossibleInspirePointsForTransactionRequestBody
                .Builder()
                .withChannel("SAQ_COM")
                .withDateOfTransaction(dateFormat.format(currentDate))
                .withDateAndHourOfTransaction(dateTimeFormat.format(currentDate))
                .withNumberOfTransaction(0)
                .withIdClientClm(StringUtils.isNotEmpty(mobileNumber) ? Integer.parseInt(mobileNumber) : null)
                .withTransactionDetails(toInspireDetails(cartItems))
                .build();

        ResultSource<InspirePointsCheckoutBase> call = this.addressService.applyCoupon(body);
        call.start();
        return call.getResults();
    }

    /**
     * Delegates to addItem, so qty has the same meaning as quantityDelta there.
     */
    @Override
    public Observable<Result<CartTotals>> addOrUpdate(String sku,
                                                      int qty,
                                                      ProductViewData productViewData,
                                                      ProductScreen screen) {
        return addItem(sku, qty, productViewData, screen);
    }

    /**
     * Every call starts a new request and returns a new subject; the shared state changes only as
     * described below.
     */
    @Override
    public Observable<Result<CartTotals>> loadCart() {
        ValueSubject<Result<CartTotals>> resultLive = new ValueSubject<>(true);

        ResultSource<CartTotals> call = this.sessionService.getDeliveryInfo(this.localeProvider.getLocale());
        call.getResults().serialize2().subscribeOn((subscription, cartResponseDataResult) -> {
            if (cartResponseDataResult.isTerminal() && cartResponseDataResult.getValue() != null) {
                CartTotals data = cartResponseDataResult.getValue();
                // The quantity and id maps are rebuilt from the reply even when the user is no
                // longer logged in.
                this.storeCartItems(data);

                // The held cart and pending count are updated only while logged in, so a reply
                // arriving after logout does not bring cart state back.
                if (this.userSession.isLoggedIn()) {
                    this.setPendingCount(data.getStoreId());
                    this.cartLive.emitValue(data);
                }

                resultLive.emitValue(new ValueResult<>(data));
            } else {
                // A failed load while logged in clears the held cart and all maps, as the logout
                // path in the constructor does.
                if (this.userSession.isLoggedIn()) {
                    this.setPendingCount(0);
                    this.cartLive.forgetValue();
                    this.quantities.emitValue(new HashMap<>());
                    this.quantitiesOut.emitValue(new HashMap<>());
                    this.ids.emitValue(new HashMap<>());
                }

                resultLive.emitValue(new ValueResult<>(cartResponseDataResult.getErrors()));
            }
        });

        call.start();
        return resultLive;
    }

    /**
     * The pending count drops by the stored quantity at once, with null counted as 0, and the
     * displayed quantity goes to 0 before the request, e.g. stored 3 gives a change of -3.
     */
    private void updateExistingItem(String sku,
                                    String itemId,
                                    ValueSubject<Result<CartTotals>> resultLive,
                                    ProductViewData productViewData,
                                    ProductScreen screen) {
        Integer quantity = getQuantity(sku);
        int remainingQuantity = quantity == null ? 0 : -quantity;
        addPending(remainingQuantity);
        storeQuantity(sku, 0);

        removeItem(sku, itemId, remainingQuantity, resultLive, productViewData, screen);
    }

    /**
     * Applies the negative of its argument, so a negative value raises the count.
     */
    private void subtractPending(int pendingCount) {
        this.pendingCountLive.emitValue(this.pendingCount.addAndGet(-pendingCount));
    }

    /**
     * Forwards every result from updateItemAndReturn into the caller's subject.
     */
    private void updateItemAndPost(String productId,
                                   String sku,
                                   int quantity,
                                   ValueSubject<Result<CartTotals>> resultLive,
                                   ProductViewData productViewData,
                                   ProductScreen screen) {
        Observable<Result<CartTotals>> resultObservable = this.updateItemAndReturn(sku, productId, quantity, productViewData, screen);

        resultObservable.serialize2().subscribeOn((subscription, cartResponseDataResult) -> {
            resultLive.emitValue(cartResponseDataResult);
        });
    }

    /**
     * Builds new maps from the cart items, skipping customizable items and any item whose reading
     * throws NumberFormatException; a null cart or empty item list yields empty maps, and ids is
     * emitted before quantities.
     */
    private void storeCartItems(CartTotals data) {
        Map<String, Integer> quantityMap = new HashMap<>();
        Map<String, String> idsMap = new HashMap<>();
        if (data != null && CollectionUtils.isNotEmptyList(data.getItems())) {
            for (CartItemBase item : data.getItems()) {
                try {
                    if (!item.isCustomizable()) {
                        quantityMap.put(item.getSku(), item.getQuantity());
                        idsMap.put(item.getSku(), item.getItemIdString());
                    }
                } catch (final NumberFormatException e) {
                    /* Skip this item without failing */
                }
            }
        }

        this.ids.emitValue(idsMap);
        this.quantities.emitValue(quantityMap);
        this.quantitiesOut.emitValue(quantityMap);
    }

    /**
     * Picks the points request from the account value; mapWithoutParent gives a 404 error result
     * with the translated profile-not-found message, and it is also what an absent account
     * produces.
     */
    private static class ProfileFallback extends WeakParentMapper<Optional<AccountDataBase>, Observable<Result<InspirePointsCheckoutBase>>, CartServiceMobile> {


        private final List<CartItemBase> items;
        private final Translator translator;

        ProfileFallback(CartServiceMobile parent, List<CartItemBase> items, Translator translator) {
            super(parent);
            this.items = items;
            this.translator = translator;
        }

        @Override
        protected Observable<Result<InspirePointsCheckoutBase>> mapWithParent(Optional<AccountDataBase> source, CartServiceMobile parent) {
            if (source.isPresent()) {
                return parent.submitInspirePoints(items, source.get().getClientId());
            } else {
                return mapWithoutParent();
            }
        }

        @Override
        protected Observable<Result<InspirePointsCheckoutBase>> mapWithoutParent() {
            return new ValueSubject<>(true, new ValueResult<>(new ScratchError(404, translator.translate(ResourceKey._ERR_USER_PROFILE_NOT_FOUND))));
        }
    }
}
