/*
 * Drives a shopping cart screen: the constructor builds every section's view model once, then
 * loads the cart and redraws items, totals, promotions and the order summary from each result. A
 * load goes reloadCart, then onCartLoaded, then cartApi.applyPromotion, then setCart, which takes
 * the filled or empty branch and then calls showNotice and clears the loading indicators. Quantity
 * changes and removals send requests whose results come back through the nested listener classes
 * to handleCartResult, which starts another load. The create* builder methods assign the fields
 * that every later step reads, so the constructor runs them before the first load. Shared state
 * such as cartView, cart, cartTotal, cartItems, promotionMessages, hasErrors and updatingCart is
 * rewritten on each load and read by updateViews to decide whether the order button is enabled.
 */
package app.cart2;

import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.address.ShippingAddressData;
import app.analytics3.CheckoutTracker;
import app.cart.CartSummaryContract;
import app.cart.CartSummaryPresenter;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.cart.ui.CartItemModel;
import app.cart.ui.CartItemState;
import app.cart.ui.CartItemViewModel;
import app.cart.ui.CartItemViewModelBase;
import checkout.PageType;
import checkout.NavigationHandler;
import checkout.NavigationRequest;
import app.checkout.model.ShippingMethodBase;
import checkout.shipping2.CheckoutShippingPresenter;
import checkout.shipping2.ShippingMethodFields;
import checkout.shipping2.ShippingMethodModel;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.di4.ResourceKey;
import app.incentive.AbstractInspirePointsCard;
import app.incentive.InspirePointsCardBase;
import app.incentive.InspirePointsCardPresenter;
import app.model.AssetKey;
import app.model4.CartDisplayData;
import app.model4.DismissState;
import app.model4.EmailCheckResponse;
import app.model4.NoticeData;
import app.model4.NoticeType;
import app.model4.ProductItem;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import app.model4.DiscountViewData;
import app.row.Row;
import app.row.RowModel;
import app.store.OrderSummary;
import app.store.ProductDataImpl;
import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPairView;
import app.ui.properties.ImageComponent;
import app.ui2.Checkout;
import app.util.CartUtils;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import account.OrderDetails;
import app.click.ClickHandler;
import color.HexColor;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import logging.LogLevel;
import logging.Logger;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import popup.PopupResultData;
import reactive3.CallbackObserver;
import reactive3.Observable;
import reactive3.PairConsumer;
import reactive3.Promise;
import storage.KeyValueStorage;
import stream.ObjectStream;
import textview.TextModel;
import textview.TextViewModel;
import item.ItemModel;
import item.LoadingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ShoppingCartPresenter extends SettingsHolder {
    /**
     * Color passed to createDelayedText for each promotion's reduction value label in
     * setPromotions.
     */
    public static final HexColor LOGGER = new HexColor("de3138");

    private final Translator resources;
    private final ValueFormatter cartService;
    private final Checkout cartApi;
    private final CartService checkoutService;
    private final PurchaseView noticeManager;
    private final PaymentSettings noticeRepository;
    private final ViewModelComponentFactory factory;
    private final NavigationHandler eventTracker;
    private final KeyValueStorage preferences;
    private final Logger logger;
    private final CheckoutTracker navigator;
    private final String baseUrl;

    /**
     * These view model references are assigned by the create* methods during construction and stay
     * null until then.
     */
    private EmptyCart emptyCartPresenter;
    private LoadingViewModel shippingState;
    private LoadingViewModel deliveryOptionsState;
    private LoadingViewModel checkoutState;
    private ActionButton subtotalSummary;
    private Row legalNotes;
    private Total promotionsSection;
    private AdjustmentSection promotionsPanel;
    /**
     * Stays null until getInspirePoints gives a terminal result. It is then passed to tracking and
     * to the delivery options request.
     */
    private Integer possibleInspirePointsTotal;
    private CartTotals cart;
    /**
     * Starts as an empty list and is replaced by updateItems with the lines of each loaded cart.
     * removeItem and indexOfItem look items up here by SKU.
     */
    private List<ProductItem> cartItems = Collections.emptyList();
    private CartTotal cartTotal;
    private CartDisplayData cartView;
    /**
     * Collects quantity error texts from validateQuantity. setCart and showErrorMessage replace it
     * with a new list so that messages do not carry over between loads.
     */
    private List<TextModel> promotionMessages = new ArrayList<TextModel>();
    /**
     * Set by updateItems when any item fails validateQuantity. While it is true, updateViews keeps
     * the order button disabled.
     */
    private boolean hasErrors = false;
    /**
     * True from openDeliveryOptions until onCheckoutEvent clears it. While it is true, updateViews
     * keeps the order button disabled.
     */
    private boolean updatingCart = false;
    private DialogViewModel errorAlert;

    private CheckoutShippingPresenter summaryPresenter;

    /**
     * Returns null unless the cart exists and hasFee is true. Otherwise the first true check among
     * isRequired, isEmpty and hasPromotion picks the getter used, and if none is true the result
     * is null, which toShippingTier maps to STORE.
     */
    private ShippingMethodBase resolveShippingAddress(final CartDisplayData cartCheckout) {
        ShippingMethodBase displayedDeliveryOption=null;
        if(cartCheckout!=null)
        {
            if(cartCheckout.hasFee()){
                if(cartCheckout.isRequired()){
                    displayedDeliveryOption=cartCheckout.getDeliveryOption();
                }else if(cartCheckout.isEmpty()){
                    displayedDeliveryOption=cartCheckout.getDelivery();
                }else if(cartCheckout.hasPromotion()){
                    displayedDeliveryOption=cartCheckout.getDeliveryInfo();
                }
            }
        }
        return displayedDeliveryOption;
    }

    public ShoppingCartPresenter(final Translator resources,
                                 final ValueFormatter service, final Checkout api, final CartService checkoutService,
                                 final PurchaseView manager, final PaymentSettings repository,
                                 final ViewModelComponentFactory factory,
                                 final NavigationHandler navigationHandler,
                                 final KeyValueStorage preferences,
                                 final Logger logger, final CheckoutTracker navigator,
                                 final String baseUrl) {
        this.resources = resources;
        this.cartService = service;
        this.checkoutService = checkoutService;
        this.cartApi = api;
        this.noticeManager = manager;
        this.noticeRepository = repository;
        this.factory = factory;
        this.eventTracker = navigationHandler;
        this.preferences = preferences;
        this.logger = logger;
        this.navigator = navigator;
        this.baseUrl = baseUrl;

        // Runs before the builder so that the values committed below are set after whatever
        // applyDefaults sets.
        applyDefaults();

        // Each create* call assigns a field as a side effect: createPromotionsSection also creates
        // subtotalSummary and checkoutState. All of them must exist before reloadCart's callbacks
        // reach setCart or showError.
        newBuilder()
                .setName(resources.translate(ResourceKey.SHOPPING_CART_TITLE))
                .setItems(this.promotionMessages)
                .setEntries(Collections.emptyList())
                .setSource(null)
                .setOptions(null)
                .setSchedule(null)
                .setFilter(createLegalNotes())
                .setGroup(createPromotionsSection())
                .setMode(createEmptyCartView())
                .setTag(createCartState())
                .setExtra(createLoadingState())
                .setLimit(createErrorAlert())
                .setDisplay(createPromotionsPanel())
                .commit();

        // reloadCart subscribes the load handler itself and returns a promise over the same
        // source, so the analytics below see the same response that setCart renders.
        final Promise<EmailCheckResponse<CartDisplayData>> cartPromise= reloadCart();

        // Notice dismissals come back through NoticeListener to handleNoticeAction.
        noticeManager.getStatus()
                .doOnEachState(getStore(), this, new NoticeListener());
        navigator.trackCheckoutStep(CheckoutTracker.CheckoutStep.CART);

        // Set Analytics
        cartPromise
                .doOnSuccess(response -> {
                    // Only successful responses are tracked. A successful response with no data is
                    // tracked with null quantity and null points.
                    if (response.isSuccessful()) {
                        final CartDisplayData cartDisplay = response.getData();
                        if (cartDisplay!=null) {
                            // Asks for points using the stock info of every cart line.
                            checkoutService.getInspirePoints(
                                    cartDisplay.getLines().stream()
                                            .map(ProductItem::getStockInfo)
                                            .collect(Collectors.toList())
                                    )
                                    .serialize2()
                                    .doOnNext(getStore(), this,
                                            (result, p) -> {
                                                // The total is the base points plus the bonus points
                                                // (for example 120 + 30 = 150), and it is set only
                                                // on a terminal result. trackItemQuantity runs on
                                                // every emission, so earlier emissions report the
                                                // previous total, which is null at first.
                                                if (result.isTerminal()) {
                                                    possibleInspirePointsTotal =
                                                            result.getValue().getBasePoints()
                                                                + result.getValue().getBonusPoints();
                                                }
                                                navigator.trackItemQuantity(cartDisplay, possibleInspirePointsTotal);
                                            });
                        } else {
                            navigator.trackItemQuantity(null, null);
                        }
                    }
                });
    }

    /**
     * Compares the method code by exact, case-sensitive equals. A null method or any code other
     * than the two listed maps to STORE.
     */
    public static CheckoutTracker.DeliveryMethod toShippingTier(final ShippingMethodBase shippingMethod) {
        if (shippingMethod == null)
        {
            return CheckoutTracker.DeliveryMethod.STORE;
        }

        if(shippingMethod.getMethodCode().equals("selecteddateshipping")){
            return CheckoutTracker.DeliveryMethod.CHOSEN_DATE;
        }else if(shippingMethod.getMethodCode().equals("matrixrate")){
            return CheckoutTracker.DeliveryMethod.HOME;
        }else{
            return CheckoutTracker.DeliveryMethod.STORE;
        }
    }

    /**
     * Requires cartView to be an OrderSummary because of the cast below. updateItems runs first
     * because it fills cartItems, hasErrors and the messages that later steps and updateViews rely
     * on.
     */
    private void applyCart() {
        final OrderSummary cartEntity = (OrderSummary) cartView;
        cart = cartEntity.getCart();
        cartTotal = cartEntity.getSummary();

        setEntries(updateItems(cartView.getLines()));

        // Any card returned by getInspirePoints is cancelled before a new card built from the new
        // cart replaces it through setOptions.
        final InspirePointsCardBase rewardsPresenter = (InspirePointsCardBase) getInspirePoints();

        if (rewardsPresenter != null) {
            rewardsPresenter.cancel();
        }
        final InspirePointsCardBase rewardsCard =
                (InspirePointsCardBase) factory.create(AbstractInspirePointsCard.class, cartView);
        rewardsCard.setValue(getValue());
        setOptions(rewardsCard);
        bindCartSummary(cartView);
        CartSummaryPresenter cartSummaryPresenter;
        // The subtotal label is rebuilt from cartTotal on each load.
        promotionsSection.setTotalInfo(CartUtils.cartTotal(cartTotal, cartService, resources));
        setPromotions(cartView.getDiscounts());
        cartSummaryPresenter = (CartSummaryPresenter) getCheckoutSummary();
        // Updated only when a summary already exists. Otherwise updateViews creates one once
        // loading ends and cart and cartTotal are set.
        if (cartSummaryPresenter != null) {
            cartSummaryPresenter.update(new ProductDataImpl(cart, cartTotal, false));
            setSource(cartSummaryPresenter);
        }

        // Shows the totals section and hides the empty cart view. The legal notes row is shown
        // once a non-empty cart has loaded.
        setEmptyState(false);
        legalNotes.setHidden(false);
    }

    /**
     * The message list is reset before applyCart so that validateQuantity starts from nothing.
     * Notices are handled after the cart is drawn, then setUpdating(false) runs
     * updateViews(false), which recomputes whether the order button is enabled.
     */
    private void setCart(final CartDisplayData newCart) {
        cartView = newCart;
        promotionMessages = new ArrayList<TextModel>();
        if (CollectionUtils.isEmptyList(newCart.getLines())) {
            showEmptyCart();
        } else {
            applyCart();
        }

        showNotice();
        setLoading(false);
        setUpdating(false);
    }

    /**
     * Shown at most once per stored flag. The flag is written only when a view is attached, so a
     * call made without a view leaves it to a later call.
     */
    private void showChosenDateTooltip() {
        if (cartView != null && !CollectionUtils.isEmptyList(cartView.getLines()) && cartView.isDeliverySelected()) {
            if (!preferences.getBoolean("has_seen_chosen_date_tooltip", false)) {
                CheckoutPageView view = getValue();
                if (view != null) {
                    view.showTitleAndMessage(resources.translate(ResourceKey.SHOPPING_CART_HOME_DELIVERY_CHOSEN_DATE_TOOLTIP_TITLE),
                            resources.translate(ResourceKey.SHOPPING_CART_HOME_DELIVERY_CHOSEN_DATE_TOOLTIP_MESSAGE));
                    preferences.putBoolean("has_seen_chosen_date_tooltip", true);
                }
            }
        }
    }

    /**
     * The label is built with a flag that is true when the shipping text is blank.
     */
    private void showEmptyCart() {
        final String shippingText = cartView.getShippingText();
        emptyCartPresenter.setFreeShippingInformationLabel(
                ComponentFactory.createTextWithFlag(shippingText, StringUtils.isBlank(shippingText)));
        setEmptyState(true);
    }

    /**
     * A successful response with data goes through applyPromotion, and each cart that emits is
     * passed to setCart. Failure or missing data shows the error alert instead.
     */
    private void onCartLoaded(EmailCheckResponse<CartDisplayData> response) {
        if (response.isSuccessful() && response.getData() != null) {
            cartApi.applyPromotion(response.getData(),getStore())
                   .serialize2().doOnNext(getStore(), this,
                    (cartData, self) -> {
                        self.setCart(cartData);
                    }
            );

        } else {
            showError();
        }
    }

    /**
     * Handles at most one notice per call, and the information notice is checked first. Each
     * notice is keyed by noticeKey. Once its flag is true, later calls skip it and go on to the
     * tutorial and tooltip. A notice that is set on noticeManager does not chain to them here;
     * handleNoticeAction does that once it is acknowledged.
     */
    private void showNotice() {
        final OrderDetails information = noticeRepository.getInformation(PaymentSettingKind.CART_INFORMATION);
        final OrderDetails notice = noticeRepository.getNotice(PaymentSettingKind.CART_NOTICE);
        if (information != null) {
            final String key = noticeKey(information);
            preferences.putString("popup_cart_current_key", key);
            // NoticeData fields are filled from the OrderDetails getters exactly as mapped below.
            final NoticeData noticeData = NoticeData.builder()
                    .setId(information.getFirstName())
                    .setTitle(information.getLastName())
                    .setMessage(information.getEmail())
                    .setImageUrl(information.getCountryCode())
                    .setButtonLabel(information.getShippingMethod())
                    .setButtonUrl(information.getStreet())
                    .setType(NoticeType.CONTINGENCY_CART_INFORMATION)
                    .build();
            if (preferences.getBoolean(key, false)) {
                showNoticeIfNeeded();
                return;
            }
            noticeManager.setItem(noticeData);
            preferences.putBoolean(key, true);
            return;
        }
        if (notice != null) {
            final String key = noticeKey(notice);
            preferences.putString("popup_cart_current_key", key);
            final NoticeData noticeData = NoticeData.builder()
                    .setId(notice.getFirstName())
                    .setTitle(notice.getLastName())
                    .setMessage(notice.getEmail())
                    .setImageUrl(notice.getCountryCode())
                    .setLinkLabel(notice.getRegion())
                    .setButtonLabel(notice.getShippingMethod())
                    .setButtonUrl(notice.getStreet())
                    .setMaxDisplayCount(notice.getAddressId())
                    .setType(NoticeType.CART_NOTICE)
                    .build();
            if (preferences.getBoolean(key, false)) {
                showNoticeIfNeeded();
                return;
            }
            // The display limit is read from getAddressId. With a limit of 3 and a stored count of
            // 0, the count becomes 1, the key is flagged and the notice is shown.
            final Integer maxDisplayCount = notice.getAddressId();
            final int displayCount = preferences.getInt(counterKey(notice), 0);
            final String counterKey = counterKey(notice);
            // A limited notice is counted until its limit is reached, then it is no longer shown.
            if (maxDisplayCount != null && maxDisplayCount.intValue() > 0 && displayCount < maxDisplayCount.intValue()) {
                preferences.putInt(counterKey, displayCount + 1);
            } else {
                // A limit of zero or below, or a count already at the limit, returns without
                // showing or flagging. With no limit, the counter is reset to 0 and the notice is
                // shown and flagged.
                if (maxDisplayCount != null) {
                    return;
                }
                preferences.putInt(counterKey, 0);
            }
            preferences.putBoolean(key, true);
            noticeManager.setItem(noticeData);
            return;
        }
        showNoticeIfNeeded();
    }

    /**
     * Static nested observers get the presenter as a callback argument and forward to static
     * methods that call the private instance methods.
     */
    private static class NoticeListener extends CallbackObserver<PopupResultData, ShoppingCartPresenter> {

        @Override
        public void onValue(final PopupResultData result, final ShoppingCartPresenter presenter) {
            handleNoticeEvent(presenter, result.type(), result.getResolution());
        }
    }

    /**
     * Clears updatingCart and the button's loading state in every case. The button is re-enabled
     * only when a view is attached.
     */
    private void onCheckoutEvent(NavigationRequest nextState) {
        updatingCart = false;
        CheckoutPageView view = getValue();
        if (view != null) {
            view.showMessage(nextState);
            subtotalSummary.setIsEnabled(true);
        }
        subtotalSummary.setIsLoading(false);
    }

    /**
     * Receives the results of the navigation started by trackCartAction.
     */
    private static class DeliveryOptionsListener
            extends CallbackObserver<NavigationRequest, ShoppingCartPresenter> {

        @Override
        public void onValue(final NavigationRequest nextState, final ShoppingCartPresenter presenter) {
            handleCheckoutEvent(presenter, nextState);
        }
    }

    /**
     * Receives quantity update results from showErrorMessage. A null result is ignored, and any
     * other result goes to handleCartResult.
     */
    private static class CartReloadListener
            extends Observable.ParentEmitter<EmailCheckResponse<CartDisplayData>, ShoppingCartPresenter> {

        CartReloadListener(ShoppingCartPresenter parent) {
            super(parent);
        }

        @Override
        protected void onEmit(final Observable.Subscription subscription,
                              final EmailCheckResponse<CartDisplayData> result, final ShoppingCartPresenter parent) {
            if (result != null) {
                handleCartEvent(parent, result);
            }
        }
    }

    /**
     * Receives item removal results from removeItem and handles them the same way as quantity
     * updates.
     */
    private static class CartRemoveListener extends
            Observable.ParentEmitter<EmailCheckResponse<CartDisplayData>, ShoppingCartPresenter> {

        CartRemoveListener(final ShoppingCartPresenter parent) {
            super(parent);
        }

        @Override
        protected void onEmit(Observable.Subscription subscription,
                              EmailCheckResponse<CartDisplayData> result, ShoppingCartPresenter parent) {
            if (result != null) {
                handleCartEvent(parent, result);
            }
        }
    }

    /**
     * Tap handler for the legal notes row. It opens the shipping policy text.
     */
    private static class ShippingPolicyAction extends ClickHandler<ShoppingCartPresenter> {

        ShippingPolicyAction(final ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onClick(final ShoppingCartPresenter presenter) {
            onShippingPolicyClick(presenter);
        }
    }

    /**
     * Tap handler for the empty cart's search button.
     */
    private static class EmptyCartSearchAction extends ClickHandler<ShoppingCartPresenter> {

        EmptyCartSearchAction(final ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onClick(final ShoppingCartPresenter presenter) {
            onSearchClick(presenter);
        }
    }

    /**
     * Tap handler for the order button.
     */
    private static class SummaryReadyAction extends ClickHandler<ShoppingCartPresenter> {

        SummaryReadyAction(final ShoppingCartPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onClick(final ShoppingCartPresenter presenter) {
            // The spinner is shown before navigation starts, and onCheckoutEvent turns it off when
            // the navigation result arrives.
            summaryOf(presenter).setIsLoading(true);
            onDeliveryOptionsClick(presenter);
        }
    }

    /**
     * Returns true, adds a message and disables the order button when the requested quantity is
     * too high. The max sale check comes first: quantity 5 with max 4 and stock 10 gives the max
     * sale message, and quantity 5 with max 6 and stock 3 gives the stock message. The stock limit
     * is the value from getStockItemId.
     */
    private boolean validateQuantity(final ProductItem item) {
        int requestedQuantity = item.getStockInfo().getQuantity();
        int maxSaleQuantity = item.getStockInfo().getMaxQuantityOrDefault();
        int stockQuantity = item.getStockInfo().getStockItemId();

        if (requestedQuantity > maxSaleQuantity) {
            promotionMessages.add(ComponentFactory.textOf(
                    resources.translate(ResourceKey.SHOPPING_CART_ERROR_QUANTITY_OVER_MAX_SALE_QUANTITY)));
            subtotalSummary.setIsEnabled(false);
            return true;
        } else if (requestedQuantity > stockQuantity) {
            promotionMessages.add(ComponentFactory.textOf(
                    resources.translate(ResourceKey.SHOPPING_CART_ERROR_QUANTITY_OVER_STOCK)));
            subtotalSummary.setIsEnabled(false);
            return true;
        }

        return false;
    }

    /**
     * deliveryOptionsState is visible only while loading.
     */
    private void setLoading(final boolean isLoading) {
        deliveryOptionsState.setHidden(!isLoading);
    }

    /**
     * Used by updateViews as one of the conditions for enabling the order button.
     */
    private boolean hasShippingAddress() {
        return cartView != null && cartView.hasFee();
    }

    /**
     * Shows the SHIPPING_POLICY setting text as a title only when a view is attached and the text
     * exists.
     */
    private void showShippingPolicy() {
        final String link = noticeRepository.getText(PaymentSettingKind.SHIPPING_POLICY);
        final CheckoutPageView checkoutView = getValue();
        if (checkoutView != null && link != null) {
            checkoutView.showTitle(link);
        }
    }

    /**
     * Does nothing before a cart has loaded. Otherwise it disables ordering and sets updatingCart,
     * which stays set until onCheckoutEvent handles the navigation result.
     */
    private void openDeliveryOptions() {
        if (cart != null) {
            updatingCart = true;
            subtotalSummary.setIsEnabled(false);
            final PageType target = PageType.DELIVERY_OPTIONS;
            final NavigationRequest routingEvent = NavigationRequest.builder()
                    .setSource(PageType.SHOPPING_CART)
                    .setDestination(target)
                    .build();
            final ShippingMethodBase shippingMethod = resolveShippingAddress(cartView);
            // The request counts as home delivery when the cart's isEmpty or isRequired check is
            // true.
            final boolean isHomeDelivery = cartView.isEmpty() || cartView.isRequired();

            // The delivery options page receives the shipping method, delivery type, totals, cart,
            // points, tier and full cart view through these parameters.
            routingEvent.putParameter("shipping_method", shippingMethod);
            routingEvent.putParameter("home_delivery", isHomeDelivery);
            routingEvent.putParameter("cart_total", cartTotal);
            routingEvent.putParameter("cart", cart);
            routingEvent.putParameter("possible_inspire_points_total", possibleInspirePointsTotal);
            routingEvent.putParameter("shipping_tier", toShippingTier(shippingMethod));
            routingEvent.putParameter("cart_view_data", cartView);
            // Starts navigation and listens for its result. The same request is then passed to
            // trackProductViewed.
            trackCartAction(routingEvent);
            if (cartView != null) {
                navigator.trackProductViewed(routingEvent);
            }
        }
    }

    private void navigateToSearch() {
        final CheckoutPageView view = getValue();
        if (view != null) {
            view.reset();
        }
    }

    /**
     * The empty cart view and the totals section are shown opposite each other.
     */
    private void setEmptyState(final boolean isEmpty) {
        emptyCartPresenter.setHidden(!isEmpty);
        promotionsSection.setHidden(isEmpty);
    }

    /**
     * Gives SummaryReadyAction the order button.
     */
    static ActionButton summaryOf(final ShoppingCartPresenter presenter) {
        return presenter.subtotalSummary;
    }

    /**
     * For both cart notice types, acknowledging the notice goes on to the tutorial and tooltip
     * checks. Other states and other types are ignored.
     */
    private void handleNoticeAction(final NoticeType noticeType,
                                    final DismissState state) {

        switch (noticeType) {
            case CONTINGENCY_CART_INFORMATION:
            case CART_NOTICE :
                if (state == DismissState.ACKNOWLEDGED) {
                    showNoticeIfNeeded();
                }
                break;
            default:
                break;
        }
    }

    /**
     * These static entry points let the nested handlers call the private instance methods.
     */
    static void onShippingPolicyClick(final ShoppingCartPresenter presenter) {
        presenter.showShippingPolicy();
    }

    static void onDeliveryOptionsClick(final ShoppingCartPresenter presenter) {
        presenter.openDeliveryOptions();
    }

    static void onSearchClick(final ShoppingCartPresenter presenter) {
        presenter.navigateToSearch();
    }

    static void handleNoticeEvent(final ShoppingCartPresenter presenter, final NoticeType type,
                                  final DismissState state) {
        presenter.handleNoticeAction(type, state);
    }

    static void handleCheckoutEvent(final ShoppingCartPresenter presenter, final NavigationRequest nextState) {
        presenter.onCheckoutEvent(nextState);
    }

    static void handleCartEvent(final ShoppingCartPresenter presenter, final EmailCheckResponse response) {
        presenter.handleCartResult(response);
    }

    /**
     * The loop does not stop at a match, so if SKUs repeat, the last matching item is removed. The
     * item is dropped from the list and redrawn at once, and the server result arrives later
     * through CartRemoveListener and starts a reload.
     */
    private void removeItem(final String cartItemId) {
        ProductItem selectedItem = null;
        for (final ProductItem item : CollectionUtils.nullToEmptyIterableOfList(cartItems)) {
            if (item.getSku().equals(cartItemId)) {
                selectedItem = item;
            }
        }
        if (selectedItem != null) {
            cartApi.loadItems(selectedItem, ProductScreen.CHECKOUT_CART)
                    .serialize2()
                    .subscribeOn(new CartRemoveListener(this));
            cartItems.remove(selectedItem);
            setEntries(updateItems(cartItems));
            setEmptyState(cartItems.isEmpty());
        }
    }

    /**
     * Shows the error alert and hides the indicators and the totals section.
     */
    private void showError() {
        errorAlert.setHidden(false);
        subtotalSummary.setIsEnabled(false);
        setLoading(false);
        setUpdating(false);
        promotionsSection.setHidden(true);
    }

    /**
     * Success with data reloads the cart. A non-null error is passed to noticeManager and the
     * updating state is cleared. Any other result changes nothing.
     */
    private void handleCartResult(EmailCheckResponse<CartDisplayData> result) {
        if (result.isSuccessful() && result.getData() != null) {
            reloadCart();
        } else if (result.getError() != null) {
            noticeManager.setOrder(result.getError());
            setUpdating(false);
        }
    }

    /**
     * The summary presenter is created once and later only receives new cart data. Cart loads
     * answer on their network threads, so two of them can come at once: one at a time.
     */
    private synchronized void bindCartSummary(final CartDisplayData cartEntity) {
        // Later loads rebind the existing presenter with the new cart instead of creating a new
        // one.
        if (summaryPresenter != null) {
            summaryPresenter.bind(cartEntity);
            return;
        }
        final ShippingMethodModel presenter = factory.create(ShippingMethodModel.class, cartEntity);
        summaryPresenter = (CheckoutShippingPresenter) presenter;
        setLimits(summaryPresenter);
        // Each selected shipping method shows the loading state and asks for estimates using an
        // address built from the constants below with no streets. A terminal estimate result
        // starts a cart reload.
        summaryPresenter.observeValue(ShippingMethodFields.selectedShippingMethod)
                .doOnNext(getStore(), this, (methodCode, self) -> {
                    final String countryCode = "CA";
                    final String postCode = "76";
                    final List<String> streets = Collections.emptyList();
                    final ShippingAddressData shippingAddress =
                            ShippingAddressData.builder()
                                    .withCountryId(countryCode)
                                    .withZipCode(postCode)
                                    .withStreet(streets)
                                    .build();
                    self.updateViews(true);
                    checkoutService.estimateShippingMethods(methodCode, shippingAddress)
                            .doOnNext(self.getStore(), self,
                                    (result, self2) -> {
                                        if (result.isTerminal()) {
                                            self2.reloadCart();
                                        }
                                    }
                            );
                });
    }

    /**
     * Logs the cart URL, which is made of baseUrl, the locale and a fixed path. Each call attaches
     * a new onCartLoaded handler and returns a promise over the same source.
     */
    private Promise<EmailCheckResponse<CartDisplayData>> reloadCart() {
        StringBuilder info = new StringBuilder();
        info.append(baseUrl)
            .append("/").append(resources.getLocale())
            .append("/").append("rest/V1/saq/carts/mine");

        Logger.logWithDefaultTag(LogLevel.DEBUG, info.toString());
        final Observable.ObservableSource<EmailCheckResponse<CartDisplayData>> cartObservable =
                cartApi.cartItems().serialize2();
        cartObservable.doOnNext(getStore(), this,
                (PairConsumer<EmailCheckResponse, ShoppingCartPresenter>) (response, self) -> self.onCartLoaded(response));
        return Promise.fromObservable(cartObservable);
    }

    /**
     * The navigation result is delivered to DeliveryOptionsListener.
     */
    private void trackCartAction(final NavigationRequest routingEvent) {
        eventTracker.navigate(routingEvent)
                .serialize2()
                .doOnEachState(getStore(), this, new DeliveryOptionsListener());
    }

    /**
     * The tutorial is shown once, only when the cart has lines and a view is attached. The view is
     * told whether there is more than one line. The chosen date tooltip check runs afterwards in
     * every path.
     */
    private void showNoticeIfNeeded() {
        if(cartView != null && !CollectionUtils.isEmptyList(cartView.getLines())) {
            if (!preferences.getBoolean("shopping_cart_tutorial_shown", false)) {
                CheckoutPageView view = value.get();
                if (view != null) {
                    view.setLoading(cartView.getLines().size()>1);
                    preferences.putBoolean("shopping_cart_tutorial_shown", true);
                }
                showChosenDateTooltip();
                return;
            }
        }

        showChosenDateTooltip();
    }

    /**
     * The order button is enabled only when not loading, with no quantity errors, no delivery
     * request pending and hasFee true on the cart; any single failing condition disables it. Item
     * view models are marked selected while loading.
     */
    private void updateViews(final boolean isLoading) {
        shippingState.setHidden(!isLoading);
        checkoutState.setHidden(!isLoading);
        subtotalSummary.setIsEnabled(!isLoading && !hasErrors && !updatingCart && hasShippingAddress());
        ((TextViewModel) promotionsSection.getTotalInfo().getValueLabel()).setHidden(isLoading);
        ((LoadingViewModel) promotionsSection.getTotalLoadingIndicator()).setHidden(!isLoading);
        for (CartItemModel entry : getEntries()) {
            ((CartItemViewModel) entry).setSelected(isLoading);
        }
        InspirePointsCardPresenter rewardsPresenter = (InspirePointsCardPresenter) getInspirePoints();
        if (rewardsPresenter != null) {
            rewardsPresenter.setVisibility(isLoading);
            setOptions(rewardsPresenter);
        }
        CartSummaryPresenter cartSummaryPresenter = (CartSummaryPresenter) getCheckoutSummary();
        if (cartSummaryPresenter != null) {
            cartSummaryPresenter.setFooter(CartUtils.defaultStyle(!isLoading));
            setSource(cartSummaryPresenter);
        } else if (!isLoading && cart != null && cartTotal != null) {
            final ProductDataImpl cartSummaryData = new ProductDataImpl(cart, cartTotal, false);
            setSource(factory.create(CartSummaryContract.class, cartSummaryData));
        }
    }

    /**
     * Also toggles the shipping summary presenter once bindCartSummary has created it.
     */
    private void setUpdating(final boolean isUpdating) {
        updateViews(isUpdating);
        if (summaryPresenter != null) {
            summaryPresenter.setVisibility(isUpdating);
        }
    }

    private LabelPairView createSubtotalLabel() {
        final String label = resources.translate(ResourceKey.SHOPPING_CART_SUMMARY_SUBTOTAL);
        return ComponentFactory.createLabelPairFromText(label);
    }

    /**
     * Returns the index of the first matching SKU, or the list size if none matches. For SKUs [a,
     * b, c], "b" gives 1 and "z" gives 3.
     */
    private int indexOfItem(final String productSku) {
        int i = 0;
        for (final ProductItem item : CollectionUtils.nullToEmptyIterableOfList(cartItems)) {
            if (item.getSku().equals(productSku)) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * Replaces cartItems and recomputes hasErrors from scratch. Error texts are de-duplicated by
     * text while keeping their first order, so two items that are both over stock show one
     * message.
     */
    private List<CartItemModel> updateItems(List<ProductItem> items) {
        cartItems = items;
        List<CartItemModel> result = new ArrayList<CartItemModel>();

        hasErrors = false;

        for (ProductItem item : items) {
            final CartItemState state = new CartItemState(item);
            final CartItemViewModelBase viewModel = (CartItemViewModelBase) factory.create(CartItemModel.class, state);
            final boolean hasError = validateQuantity(item);
            hasErrors |= hasError;
            viewModel.setErrorState(ComponentFactory.createLoadingViewModel(hasError));
            result.add(viewModel);
        }

        final Set<String> uniquePromotionMessages  = new HashSet<>();
        setItems(promotionMessages.stream()
                .filter(t -> uniquePromotionMessages.add(t.getText()))
                .collect(Collectors.toList()));

        return result;
    }

    /**
     * Kept so that setLoading can toggle this indicator.
     */
    private ItemModel createCartState() {
        deliveryOptionsState = ComponentFactory.createLoadingViewModel(false);
        return deliveryOptionsState;
    }

    /**
     * Kept so that updateViews can toggle this indicator.
     */
    private ItemModel createLoadingState() {
        shippingState = ComponentFactory.createLoadingViewModel(true);
        return shippingState;
    }

    /**
     * Kept so that updateViews can toggle this indicator, which the totals section holds as its
     * loading indicator.
     */
    private ItemModel createCheckoutState() {
        checkoutState = ComponentFactory.createLoadingViewModel(false);
        return checkoutState;
    }

    /**
     * Starts hidden. showEmptyCart fills in the shipping label and setEmptyState shows the view.
     */
    private EmptyCartView createEmptyCartView() {
        emptyCartPresenter = EmptyCart.builder()
                .setHidden(true)
                .setEmptyCartImage(ImageComponent.builder()
                        .withImageResource(AssetKey.SHOPPING_CART_EMPTY_IMAGE)
                        .build())
                .setTitleLabel(ComponentFactory.textOf(
                        resources.translate(ResourceKey.SHOPPING_CART_EMPTY_CART_TITLE)))
                .setFreeShippingInformationLabel(ComponentFactory.createEmptyTitle())
                .setSearchProductsButton(createEmptyCartButton())
                .build();
        return emptyCartPresenter;
    }

    private RowModel createEmptyCartButton() {
        return Row.builder()
                .setTitle(resources.translate(ResourceKey.SHOPPING_CART_EMPTY_CART_SEARCH_BUTTON))
                .setTap(new EmptyCartSearchAction(this))
                .build();
    }

    /**
     * Stays hidden until showError.
     */
    private DialogModel createErrorAlert() {
        errorAlert = DialogViewModel.builder()
                .setTitle(resources.translate(ResourceKey.ERROR_ALERT_TITLE))
                .setMessage(resources.translate(ResourceKey.ERROR_UNKNOWN_ERROR))
                .setHidden(true)
                .build();
        return errorAlert;
    }
    /**
     * Tapping the row shows the shipping policy text. applyCart shows the row once a non-empty
     * cart has loaded.
     */
    private RowModel createLegalNotes() {
        legalNotes = Row.builder()
                .setEnabled(true)
                .setTitle(resources.translate(ResourceKey.SHOPPING_CART_SHIPPING_LEGAL_NOTES))
                .setTap(new ShippingPolicyAction(this))
                .build();
        return legalNotes;
    }

    /**
     * The order button starts disabled, and updateViews enables it once its conditions hold.
     */
    private ActionButtonModel createSummaryPresenter() {
        subtotalSummary = ActionButton.builder()
                .setTitle(resources.translate(ResourceKey.SHOPPING_CART_ORDER))
                .setTap(new SummaryReadyAction(this))
                .setIsEnabled(false)
                .setIsLoading(false)
                .build();
        return subtotalSummary;
    }

    /**
     * The display counter is stored under its own key, built by prefixing the notice key.
     */
    private String counterKey(final OrderDetails notice) {
        return "popup_counter_" + noticeKey(notice);
    }

    /**
     * The key depends on the notice's hashCode, so notices with equal hash codes share the same
     * stored flags.
     */
    private String noticeKey(final OrderDetails notice) {
        return "cart_popup_notice_" + notice.hashCode();
    }

    /**
     * Starts hidden with the singular title, and setPromotions fills it in.
     */
    private AdjustmentSectionView createPromotionsPanel() {
        promotionsPanel = AdjustmentSection.builder()
                .setSectionTitle(ComponentFactory.textOf(resources.translate(ResourceKey.CHECKOUT_PROMOTIONS_SINGULAR)))
                .setAdjustmentsList(Collections.emptyList())
                .setHidden(true)
                .build();
        return promotionsPanel;
    }
    /**
     * Starts hidden and is shown by setEmptyState(false). It holds the order button, the subtotal
     * label and the checkoutState loading indicator.
     */
    private TotalView createPromotionsSection() {
        promotionsSection = Total.builder()
                .setHidden(true)
                .setNextButton(createSummaryPresenter())
                .setTotalInfo(createSubtotalLabel())
                .setTotalLoadingIndicator(createCheckoutState())
                .build();
        return promotionsSection;
    }

    /**
     * Null or empty input hides the panel. Promotions with blank text are dropped, and if nothing
     * is left the panel stays hidden. Otherwise one item gets the singular title and more get the
     * plural: three promotions with one blank give two items and the plural title.
     */
    private void setPromotions(final List<DiscountViewData> promotions) {
        if (CollectionUtils.isEmptyList(promotions)) {
            promotionsPanel.setHidden(true);
            return;
        }
        final List<AdjustmentItem> adjustmentItems =
                ObjectStream.of(promotions)
                        .filter(e -> StringUtils.isNotBlank(e.getText()))
                        .map(e -> AdjustmentItem.builder()
                                .setAdjustmentTagImage(ComponentFactory.createImage(AssetKey.PROMOTION_TAG))
                                .setDescriptionLabel(ComponentFactory.createTextWithFlag(e.getText(), e.getText() == null))
                                .setReductionValueLabel(ComponentFactory.createDelayedText(e.getCaption(), LOGGER))
                                .build()
                        )
                        .toList();

        promotionsPanel.setAdjustmentsList(new ArrayList<>(adjustmentItems));
        if (adjustmentItems.isEmpty()) {
            promotionsPanel.setHidden(true);
        } else {
            if(adjustmentItems.size()==1){
                promotionsPanel.setSectionTitle(ComponentFactory.textOf(resources.translate(ResourceKey.CHECKOUT_PROMOTIONS_SINGULAR)));
                promotionsPanel.setHidden( false);
            }else{
                promotionsPanel.setSectionTitle(ComponentFactory.textOf(resources.translate(ResourceKey.CHECKOUT_PROMOTIONS_PLURAL)));
                promotionsPanel.setHidden(false);
            }

        }
    }

    /**
     * Whatever value is passed, it is used for both loading states and a cart reload follows.
     */
    @Override
    public void setHidden(Boolean isHidden) {
        setLoading(isHidden);
        setUpdating(isHidden);
        reloadCart();
    }

    /**
     * Asks the view to update at the index of the SKU given as value. When the SKU is missing,
     * that index equals the list size.
     */
    @Override
    public void setValue(final String value, final Object id) {
        final CheckoutPageView checkoutView = getValue();
        if (checkoutView != null && CollectionUtils.isNotEmptyList(cartItems)) {
            checkoutView.updateCartItems(cartItems, indexOfItem(value), id);
        }
    }

    /**
     * Shows the updating state and clears the messages first. With quantity 0, removeItem drops
     * the matching item from cartItems, so the loop below finds no match and only the removal
     * request is sent. Otherwise each matching item sends a quantity update, and its result comes
     * back through CartReloadListener and starts a reload.
     */
    @Override
    public void showErrorMessage(final int quantity, final String cartItemId) {
        setUpdating(true);
        promotionMessages = new ArrayList<TextModel>();
        if (quantity == 0) {
            removeItem(cartItemId);
        }

        for (final ProductViewData item : CollectionUtils.nullToEmptyIterableOfList(cartItems)) {
            if (item.getSku().equals(cartItemId)) {
                item.updateQuantity(quantity, ProductScreen.CHECKOUT_CART)
                        .subscribeOn(new CartReloadListener(this));
            }
        }
    }
}
