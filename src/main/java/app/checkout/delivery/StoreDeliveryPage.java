/*
 * The page keeps its own flowContext and store fields alongside the property scope inherited from
 * CheckoutComponentBase. Control runs in asynchronous steps. First restoreState or
 * onFlowContextChanged sets the store, loading it through storeRepository when only an id is
 * known. Then refreshDelivery fetches shipping methods, handleCartResult requests shipping
 * information for the pickup-in-store method, and handleShippingResult records it and fetches
 * methods again. Last, handleCartSubmitResult merges them into the cart and runs the callbacks.
 * Results are written into flowContext parameters such as "store", "shipping_method" and
 * "selected_payment_method". Each reply reaches the page through a static nested callback that
 * holds the page as its parent.
 */
package app.checkout.delivery;

import app.account.CartGateway;
import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;

import app.addressbook.AbstractAddressCardViewModel;
import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;
import app.addressbook.AddressSummary;

import app.analytics3.CheckoutTracker;

import app.model.NamedHandle;

import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.cart.model.StoreIdAttributeImpl;

import app.cart.CheckoutView;

import checkout.NavigationRequest;
import checkout.PageType;

import viewmodel.ViewModelComponentFactory;

import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;

import i18n.Translator;

import java.util.ArrayList;
import java.util.List;

import item.ItemModel;
import item.LoadingViewModel;

import app.model4.CartDisplayData;
import app.model4.EmailCheckResponse;
import app.model4.ErrorType;
import app.store2.MessageViewData;
import app.model4.StoreViewData;

import storedelivery.StoreDeliveryNavigation;

import reactive3.Observable;
import reactive3.OptionalValue;
import reactive3.WeakParentMapper;

import app.response2.ShippingInformationResponse;

import app.magento.rest.ErrorMessageResolver;

import app.checkout.model.ShippingMethodBase;
import app.checkout.model.ShippingMethodDetail;
import app.checkout.model.ShippingMethodDetailBase;

import app.store.OrderSummary;
import app.store.ValueHolder;
import app.store.StatusMessage;

import app.di4.ResourceKey;

import app.task.Result;

import textview.TextModel;
import textview.TextViewModel;

import app.util2.CollectionUtils;
import app.util2.StringUtils;

/**
 * In-store pickup step. It resolves the store, loads its delivery options and requests shipping
 * information for the pickup method, then merges the result into the cart and runs the success or
 * failure callbacks. bind must run before anything else: the view models used by the
 * handlers are null until then.
 */
public class StoreDeliveryPage extends CheckoutComponentBase implements CheckoutView {
    /**
     * Created by createLoadingIndicator during bind; the same instance is stored as the
     * loadingIndicator property, so the setHidden calls below toggle what that property exposes.
     */
    private LoadingViewModel loadingIndicator;
    /**
     * Last successful shipping-information response, with its shipping method set to the pickup
     * method by handleShippingResult.
     */
    private ShippingInformationResponse shippingStep;
    /**
     * Kept as a string from the flow parameters; saveStoreState parses it with Integer.parseInt,
     * so a non-numeric id throws NumberFormatException there.
     */
    private String storeId;
    /**
     * Either callback may stay null; runSuccessCallback and runFailureCallback then do nothing.
     */
    private Runnable successCallback;
    private Runnable failureCallback;
    private final Translator stringResolver;
    private final ErrorMessageResolver errorMessages;
    private final CartService deliveryRepository;
    private final CartGateway storeRepository;
    private final PurchaseView navigator;
    private final ViewModelComponentFactory injector;
    private final ValueFormatter cartRepository;
    private final CheckoutTracker analytics;
    /**
     * Set by bind and replaced by onFlowContextChanged; the handlers write their results into its
     * parameters with putParameter.
     */
    private NavigationRequest flowContext;
    /**
     * Store address, either read from the "store" parameter or converted from StoreViewData in
     * handleStoreResult; saveStoreState writes to it, so it must be set whenever storeId is
     * non-empty.
     */
    private ShippingAddressData store;
    /**
     * Like loadingIndicator, these are the same instances handed to the property scope in bind, so
     * setText and setHidden on them change the stored properties.
     */
    private TextViewModel shippingCostValueLabel;
    private TextViewModel deliveryTimeLabel;
    private DialogViewModel errorPage;

    public StoreDeliveryPage(Translator stringResolver, ErrorMessageResolver errorMessages, CartService deliveryRepository, CartGateway storeRepository, PurchaseView navigator, ViewModelComponentFactory injector, ValueFormatter cartRepository, CheckoutTracker analytics) {
        this.stringResolver = stringResolver;
        this.errorMessages = errorMessages;
        this.deliveryRepository = deliveryRepository;
        this.storeRepository = storeRepository;
        this.navigator = navigator;
        this.injector = injector;
        this.cartRepository = cartRepository;
        this.analytics = analytics;
        // Only the hidden default is filled here; every other property stays unset until bind.
        applyDefaultState();
    }

    /**
     * Turns a shipping-methods result into a response: a terminal result with at least one method
     * becomes a success that wraps them, and anything else (non-terminal, null or empty list)
     * becomes a visible cart-category error resolved from the result's errors.
     */
    private static class CartLoader extends WeakParentMapper<Result<List<ShippingMethodBase>>, EmailCheckResponse<ShippingMethodDetailBase>, StoreDeliveryPage> {
        CartLoader(StoreDeliveryPage context) {
            super(context);
        }

        @Override
        protected EmailCheckResponse<ShippingMethodDetailBase> mapWithParent(Result<List<ShippingMethodBase>> result, StoreDeliveryPage context) {
            // Example: a terminal result holding two methods returns the success at the next step;
            // a terminal result with an empty list falls through to the error.
            if (result.isTerminal()) {
                List<ShippingMethodBase> list = result.getValue();
                if (list != null && list.size() > 0) {
                    // This ValueHolder is app.store.ValueHolder, not the app.dialog class that
                    // CheckoutPageBase extends.
                    return new ValueHolder<>(ShippingMethodDetail.builder().withShippingMethods(result.getValue()).build());
                }
            }
            return new ValueHolder<>(new StatusMessage.Builder(context.errorMessages.resolveErrorCode(result.getErrors())).withType(ErrorType.Category.CART).withVisible(true).build());
        }

        @Override
        protected EmailCheckResponse<ShippingMethodDetailBase> mapWithoutParent() {
            // Returns a plain StatusMessage without touching any page.
            return new ValueHolder<>(new StatusMessage());
        }
    }

    /**
     * CartResultCallback and CartSubmitCallback receive the same response type but route it
     * differently: this one to handleCartResult after the first load, the other to
     * handleCartSubmitResult after shipping information is set.
     */
    private static class CartResultCallback extends Observable.ParentEmitter<EmailCheckResponse<ShippingMethodDetailBase>, StoreDeliveryPage> {
        CartResultCallback(StoreDeliveryPage context) {
            super(context);
        }

        @Override
        protected void onEmit(Observable.Subscription unsubscriber, EmailCheckResponse<ShippingMethodDetailBase> value, StoreDeliveryPage context) {
            context.handleCartResult(value);
        }
    }

    private static class CartSubmitCallback extends Observable.ParentEmitter<EmailCheckResponse<ShippingMethodDetailBase>, StoreDeliveryPage> {
        CartSubmitCallback(StoreDeliveryPage context) {
            super(context);
        }

        @Override
        protected void onEmit(Observable.Subscription unsubscriber, EmailCheckResponse<ShippingMethodDetailBase> value, StoreDeliveryPage context) {
            context.handleCartSubmitResult(value);
        }
    }

    private static class ShippingMethodCallback extends Observable.ParentEmitter<Result<ShippingInformationResponse>, StoreDeliveryPage> {
        /**
         * The method the estimate was requested for; the handler sets it on the response.
         */
        private final ShippingMethodBase shippingMethod;

        ShippingMethodCallback(StoreDeliveryPage context, ShippingMethodBase shippingMethod) {
            super(context);
            this.shippingMethod = shippingMethod;
        }

        @Override
        protected void onEmit(Observable.Subscription unsubscriber, Result<ShippingInformationResponse> value, StoreDeliveryPage context) {
            context.handleShippingResult(value, this.shippingMethod);
        }
    }

    /**
     * Passes the store lookup started by loadStore to handleStoreResult.
     */
    private static class StoreResultCallback extends Observable.ParentEmitter<OptionalValue<StoreViewData>, StoreDeliveryPage> {
        StoreResultCallback(StoreDeliveryPage context) {
            super(context);
        }

        @Override
        protected void onEmit(Observable.Subscription unsubscriber, OptionalValue<StoreViewData> value, StoreDeliveryPage context) {
            context.handleStoreResult(value);
        }
    }

    /**
     * Acts only when storeId is non-empty according to StringUtils.isEmpty2; it tags the store
     * with the numeric id, for example "42" becomes setStoreId(42), and stores it under the
     * "store" parameter.
     */
    private void saveStoreState() {
        if (!StringUtils.isEmpty2(this.storeId)) {
            this.store.setExtensionAttributes(StoreIdAttributeImpl.builder().setStoreId(Integer.parseInt(this.storeId)).build());
            this.flowContext.putParameter("store", this.store);
        }
    }

    /**
     * Builds the store card from the translated title, the translated find label and a delivery
     * view model, then sets this page as the card's value.
     */
    private AddressBookItemViewModel createStoreAddressSummary(boolean warning) {
        String cardTitle = this.stringResolver.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_YOUR_STORE_TITLE);
        NamedHandle pair = new NamedHandle(cardTitle, this.stringResolver.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_FIND_TITLE), createDeliveryViewModel(warning));
        AddressBookItemViewModel addressBookItemViewModel = this.injector.create(AddressBookItemViewModel.class, pair);
        addressBookItemViewModel.setValue(this);
        return addressBookItemViewModel;
    }

    private AddressItemBase createDeliveryViewModel(boolean warning) {
        // The warning argument is passed on as the longer-delivery flag; all other flags are false.
        return this.injector.create(AddressItemBase.class, buildFlowContext(false, warning, false, false, false));
    }

    private TextModel createShippingCostValueLabel() {
        return this.shippingCostValueLabel = TextViewModel.builder().build();
    }

    private TextModel createDeliveryTimeLabel() {
        return this.deliveryTimeLabel = TextViewModel.builder().build();
    }

    private DialogModel createErrorPage() {
        return this.errorPage = DialogViewModel.builder().setTitle(this.stringResolver.translate(ResourceKey.ERROR_ALERT_TITLE)).setHidden(Boolean.TRUE).build();
    }

    private ItemModel createLoadingIndicator() {
        return this.loadingIndicator = ComponentFactory.createLoadingViewModel(true);
    }

    /**
     * Builds a request from flowContext and adds an "address_summary" entry with the current
     * store, storeId and the given flags, passed in the AddressSummary constructor's order.
     */
    private NavigationRequest buildFlowContext(boolean hasDelivery, boolean isLongerDelivery, boolean hasPrescriptionDelivery, boolean isExpress, boolean supportsAllProductsAvailable) {
        NavigationRequest flowContext2 = new NavigationRequest.NavigationRequestBuilder(this.flowContext).build();
        // Flags from the arguments, plus selectEnabled, which is always true.
        flowContext2.putParameter("address_summary", new AddressSummary(this.store, this.storeId, hasDelivery, isLongerDelivery, hasPrescriptionDelivery, isExpress, true, supportsAllProductsAvailable));
        return flowContext2;
    }

    private void loadStore() {
        // The reply goes to handleStoreResult through StoreResultCallback.
        this.storeRepository.getOptions(this.storeId).subscribeOn(new StoreResultCallback(this));
    }

    private ShippingAddress getBillingInfo() {
        // handleCartResult reads the first and last name from this, so a "billing" parameter must
        // be present by then.
        return (ShippingAddress) this.flowContext.getParameters().get("billing");
    }

    /**
     * Requests shipping methods for the current store and maps them through CartLoader;
     * refreshDelivery and refreshShippingMethods both use this and differ only in the callback
     * that gets the response.
     */
    private Observable<EmailCheckResponse<ShippingMethodDetailBase>> loadDeliveryOptions() {
        return this.deliveryRepository.getShippingMethods(this.store).map(new CartLoader(this));
    }

    /**
     * An absent value shows the unknown-error dialog. A present one hides the error dialog,
     * converts the store, records the longer-delivery flag, saves the store, builds the summary
     * card, sets both boxes and reloads delivery options.
     */
    private void handleStoreResult(OptionalValue<StoreViewData> result) {
        if (result.isPresent()) {
            showLoading();
            this.store = (ShippingAddressData) result.getOrThrow().toStoreModel();
            // The longer-delivery flag is read from isPickupEnabled; example: true gives
            // longerTimesBoxHidden FALSE and informationBoxHidden TRUE, false gives the reverse.
            boolean hasLongerDelivery = result.getOrThrow().isPickupEnabled();
            this.flowContext.putParameter("is_longer_delivery", Boolean.valueOf(hasLongerDelivery));
            saveStoreState();
            setStoreAddressSummary(createStoreAddressSummary(hasLongerDelivery));
            setLongerTimesBoxHidden(Boolean.valueOf(!hasLongerDelivery));
            // Leaves informationBoxHidden equal to hasLongerDelivery, as restoreState's one-line
            // form does.
            if (hasLongerDelivery) {
                setInformationBoxHidden(Boolean.TRUE);
            } else {
                setInformationBoxHidden(Boolean.FALSE);
            }
            refreshDelivery();
            return;
        }
        showError(this.stringResolver.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
    }

    /**
     * A failed or empty response shows the error dialog with the response's localized message, or
     * the generic text when it has no error.
     */
    private void handleCartResult(EmailCheckResponse<ShippingMethodDetailBase> response) {
        if (!response.isSuccessful() || response.getData() == null) {
            showError(response.getError() != null
                    ? response.getError().getLocalizedMessage()
                    : this.stringResolver.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
            return;
        }
        showLoading();
        // With a pickup-in-store method, an estimate is requested. Without one, a "not available"
        // cart message is posted and the checkout flow opens when a navigator is held; if none is
        // held, the error dialog is shown.
        ShippingMethodBase pickupInStoreMethod = response.getData().findPickupInStoreMethod();
        if (pickupInStoreMethod != null) {
            ShippingAddress billingAddress = getBillingInfo();
            // The shipping address is the store's address with the billing customer's first and
            // last name.
            ShippingAddressData shippingAddressData = ShippingAddressData.fromAddress(this.store).withFirstName(billingAddress.getFirstName()).withLastName(billingAddress.getLastName()).build();
            this.deliveryRepository.estimateShippingMethods(pickupInStoreMethod, shippingAddressData).serialize2().subscribeOn(new ShippingMethodCallback(this, pickupInStoreMethod));
            return;
        }
        showErrorMessage(this.stringResolver.translate(ResourceKey.SHOPPING_CART_HOME_DELIVERY_NOT_AVAILABLE));
        StoreDeliveryNavigation checkoutNavigator = getValue();
        if (checkoutNavigator != null) {
            showLoading();
            checkoutNavigator.openCheckoutFlow(this.flowContext);
            return;
        }
        showError(this.stringResolver.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
    }

    private void handleShippingResult(Result<ShippingInformationResponse> result, ShippingMethodBase method) {
        ShippingInformationResponse value = result.getValue();
        // A non-terminal result or a null value hides the loader and posts the resolved errors as
        // a cart message; nothing is stored.
        if (!result.isTerminal() || value == null) {
            this.loadingIndicator.setHidden(Boolean.TRUE);
            showErrorMessage(this.errorMessages.resolveErrorCode(result.getErrors()));
            return;
        }
        value.setShippingMethod(method);
        this.shippingStep = value;
        updateShippingStatus();
        // updateShippingStatus runs first, so "shipping_method" and the selected payment method
        // are already in flowContext when the methods are fetched again for the cart merge.
        refreshShippingMethods();
    }

    /**
     * Hides the loader and merges a successful response into the cart, which can run the success
     * callback; the failure callback runs afterwards in every case.
     */
    private void handleCartSubmitResult(EmailCheckResponse<ShippingMethodDetailBase> response) {
        this.loadingIndicator.setHidden(Boolean.TRUE);
        if (response.isSuccessful() && response.getData() != null) {
            updateCart(response.getData());
        }
        runFailureCallback();
    }

    /**
     * Only hides the error dialog; loadingIndicator is not touched.
     */
    private void showLoading() {
        this.errorPage.setHidden(Boolean.TRUE);
    }

    private void runSuccessCallback() {
        // The callback is copied to a local before the null check and the run.
        Runnable cb = this.successCallback;
        if (cb != null) {
            cb.run();
        }
    }

    private void runFailureCallback() {
        Runnable cb = this.failureCallback;
        if (cb != null) {
            cb.run();
        }
    }

    private void refreshShippingMethods() {
        // Unlike refreshDelivery, this does not show the loading indicator first.
        loadDeliveryOptions().serialize2().subscribeOn(new CartSubmitCallback(this));
    }

    private void refreshDelivery() {
        // Shows the loader before the request; each error path and handleCartSubmitResult hide it
        // again.
        this.loadingIndicator.setHidden(Boolean.FALSE);
        loadDeliveryOptions().serialize2().subscribeOn(new CartResultCallback(this));
    }

    private void updatePaymentMethod(List<ShippingInformationResponse.PaymentMethod> paymentMethods) {
        // A null or empty list changes nothing; otherwise only the first payment method is used.
        if (!CollectionUtils.isEmptyList(paymentMethods)) {
            ShippingInformationResponse.PaymentMethod paymentMethod = paymentMethods.get(0);
            this.flowContext.putParameter("selected_payment_method", paymentMethod);
            // The "checkmo" payment method switches the page to its contingency texts.
            if (paymentMethod.getCode().equals("checkmo")) {
                setInformationBoxHidden(Boolean.TRUE);
                // The store card's title changes too; it is cast to TextViewModel and needs a
                // summary already set by handleStoreResult or restoreState.
                setTitle(this.stringResolver.translate(ResourceKey.CHECKOUT_DELIVERY_TITLE_CONTINGENCY));
                ((TextViewModel) getStoreAddressSummary().getCardTitle()).setText(this.stringResolver.translate(ResourceKey.CHECKOUT_STORE_DELIVERY_YOUR_STORE_TITLE_CONTINGENCY));
            }
        }
    }

    /**
     * Posts a visible cart-category message through the navigator, while showError below fills and
     * shows the error dialog instead; both hide the loader.
     */
    private void showErrorMessage(String message) {
        sendMessage(new StatusMessage.Builder(message).withType(ErrorType.Category.CART).withVisible(true).build());
    }

    private void sendMessage(ErrorType message) {
        this.loadingIndicator.setHidden(Boolean.TRUE);
        this.navigator.setOrder(message);
    }

    private void showError(String message) {
        this.loadingIndicator.setHidden(Boolean.TRUE);
        this.errorPage.setMessage(message);
        this.errorPage.setHidden(Boolean.FALSE);
    }

    private void updateCart(ShippingMethodDetailBase details) {
        // The cart comes from the "cart" parameter, replaced by the raw cart when "cart_view_data"
        // is an OrderSummary; with no cart found, nothing is merged and no success callback runs.
        CartDisplayData cartData = (CartDisplayData) this.flowContext.getParameters().get("cart_view_data");
        CartTotals cart = (CartTotals) this.flowContext.getParameters().get("cart");
        if (cartData instanceof OrderSummary) {
            cart = ((OrderSummary) cartData).getCartRaw();
        }
        if (cart != null) {
            ShippingMethodDetailBase sourceAddress = cart.getAddress();
            // With no existing detail or null details, the new details replace it as they are.
            if (sourceAddress == null || details == null) {
                cart.setAddress(details);
            } else {
                // Keeps the existing matrix-rate and selected-date methods and adds the new pickup
                // method, skipping any that are absent; example: an existing matrix-rate method
                // plus a new pickup method gives a list of two.
                List<ShippingMethodBase> refactoredMethods = new ArrayList<>();
                if (sourceAddress.findMatrixRateMethod() != null) {
                    refactoredMethods.add(sourceAddress.findMatrixRateMethod());
                }
                if (sourceAddress.findSelectedDateShippingMethod() != null) {
                    refactoredMethods.add(sourceAddress.findSelectedDateShippingMethod());
                }
                if (details.findPickupInStoreMethod() != null) {
                    refactoredMethods.add(details.findPickupInStoreMethod());
                }
                cart.setAddress(ShippingMethodDetail.builder().withShippingMethods(refactoredMethods).build());
            }
            // The labels are refreshed and the success callback runs only when a cart was found.
            updateShippingInfo(details);
            runSuccessCallback();
        }
    }

    /**
     * Does nothing until a shipping step with a method exists; then it records the method, fills
     * the cost and delivery-time labels and applies the payment method.
     */
    private void updateShippingStatus() {
        if (this.shippingStep != null) {
            ShippingMethodBase method = this.shippingStep.getShippingMethod();
            if (method != null) {
                this.flowContext.putParameter("shipping_method", method);
                this.shippingCostValueLabel.setText(this.cartRepository.formatPercent(method.getAmount()));
                setDeliveryTimeLabel(ComponentFactory.textOf(method.getDeliveryTime()));
                updatePaymentMethod(this.shippingStep.getPaymentMethods());
            }
        }
    }

    /**
     * Fills the same labels from the pickup method in the merged details; unlike
     * updateShippingStatus it leaves the payment method alone.
     */
    private void updateShippingInfo(ShippingMethodDetailBase info) {
        if (info != null && info.findPickupInStoreMethod() != null) {
            ShippingMethodBase method = info.findPickupInStoreMethod();
            this.flowContext.putParameter("shipping_method", method);
            this.shippingCostValueLabel.setText(this.cartRepository.formatPercent(method.getAmount()));
            setDeliveryTimeLabel(ComponentFactory.textOf(method.getDeliveryTime()));
        }
    }

    @Override
    public void refreshSummary() {
        // Opens store search from a request built on flowContext, with the delivery options as its
        // source; with no navigator held, nothing happens.
        StoreDeliveryNavigation checkoutNavigator = getValue();
        if (checkoutNavigator != null) {
            checkoutNavigator.openCheckoutFlow(new NavigationRequest.NavigationRequestBuilder(this.flowContext).setSource(PageType.DELIVERY_OPTIONS).setDestination(PageType.STORE_SEARCH).build());
        }
    }

    @Override
    public NavigationRequest getFlowContext() {
        // Returns this field, not the flowContext key stored in the property scope.
        return this.flowContext;
    }

    @Override
    public void restoreState() {
        // When both "store" and "store_id" are present, the saved store is reused without a
        // lookup; with only "store_id", the store is loaded first; with neither, nothing happens.
        boolean hasStore = this.flowContext.getParameters().containsKey("store");
        boolean hasStoreId = this.flowContext.getParameters().containsKey("store_id");
        boolean hasLongerDelivery = false;
        if (hasStore && hasStoreId) {
            this.store = (ShippingAddressData) this.flowContext.getParameters().get("store");
            this.storeId = (String) this.flowContext.getParameters().get("store_id");
            // A missing "is_longer_delivery" counts as false, which shows the information box and
            // hides the longer-times box.
            hasLongerDelivery = ((Boolean) this.flowContext.getParameters().getOrDefault("is_longer_delivery", Boolean.FALSE)).booleanValue();
            saveStoreState();
            setStoreAddressSummary(createStoreAddressSummary(hasLongerDelivery));
            setLongerTimesBoxHidden(Boolean.valueOf(!hasLongerDelivery));
            setInformationBoxHidden(Boolean.valueOf(hasLongerDelivery));
            refreshDelivery();
        } else if (this.flowContext.getParameters().containsKey("store_id")) {
            this.storeId = (String) this.flowContext.getParameters().get("store_id");
            loadStore();
        }
    }

    @Override
    public void bind(NavigationRequest flow) {
        // Must run before any handler, since it sets flowContext and creates the view models they
        // use.
        this.flowContext = flow;
        String storeId2 = (String) flow.getParameters().get("store_id");
        CartTotals cart = (CartTotals) this.flowContext.getParameters().get("cart");
        CartTotal total = (CartTotal) this.flowContext.getParameters().get("cart_total");
        // All initial properties are written in one batch: no store summary until a store is
        // resolved, the information box shown, the longer-times box hidden, and fresh label,
        // dialog and loader instances.
        createBuilder().withTitle(this.stringResolver.translate(ResourceKey.CHECKOUT_DELIVERY_TITLE)).withStoreAddressSummary((AddressBookItemViewModel) null).withShippingCostTitleLabel(ComponentFactory.textOfKey(this.stringResolver, ResourceKey.SHOPPING_CART_SHIPPING_COST_TITLE)).withShippingCostValueLabel(createShippingCostValueLabel()).withDeliveryTimeLabel(createDeliveryTimeLabel()).withErrorPage(createErrorPage()).withLoadingIndicator(createLoadingIndicator()).withInformationBoxHidden(Boolean.FALSE).withLongerTimesBoxHidden(Boolean.TRUE).apply();
        this.analytics.trackPurchaseStep(cart, flow);
        this.analytics.trackCheckoutStep(CheckoutTracker.CheckoutStep.STORE_DELIVERY);
    }

    @Override
    public void onFlowContextChanged(NavigationRequest flow) {
        this.flowContext = flow;
        // The store and id are read without checks; a non-empty id with no "store" entry fails in
        // saveStoreState.
        this.store = (ShippingAddressData) flow.getParameters().get("store");
        this.storeId = (String) flow.getParameters().get("store_id");
        boolean hasLongerDelivery = ((Boolean) this.flowContext.getParameters().getOrDefault("is_longer_delivery", Boolean.FALSE)).booleanValue();
        saveStoreState();
        AbstractAddressCardViewModel addressCard = (AbstractAddressCardViewModel) getStoreAddressSummary();
        // An existing card only gets a new selected card for the updated flag; no card is created
        // when none is set yet.
        if (addressCard != null) {
            addressCard.setSelectedCard(createDeliveryViewModel(hasLongerDelivery));
        }
        setLongerTimesBoxHidden(Boolean.valueOf(!hasLongerDelivery));
        if (hasLongerDelivery) {
            setInformationBoxHidden(Boolean.TRUE);
        } else {
            setInformationBoxHidden(Boolean.FALSE);
        }
        refreshDelivery();
    }

    @Override
    public void setSuccessCallback(Runnable cb) {
        // Stored only; it runs later when updateCart finds a cart.
        this.successCallback = cb;
    }

    @Override
    public void setFailureCallback(Runnable cb) {
        // Stored only; handleCartSubmitResult runs it after each submit response.
        this.failureCallback = cb;
    }
}
