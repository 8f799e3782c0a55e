/*
 * Drives a checkout summary page. bind reads the shipping method, addresses, payment choice and
 * total from a shared request map, builds view models, then, if the data is complete, runs reload,
 * whose four chained steps fetch purchases and store the user profile, observe cart and totals and
 * render a merged summary, then fetch and store profile data and re-enable the page. The next
 * button either passes an extended request to the listener for the payment form or, for the
 * checkmo method, raises a pre-order notice whose acknowledgement submits a cash order. Results go
 * back into the same map.
 */
package app.cart;

import app.payment.PaymentConfirmationContext;
import account.OrderDetails;

import app.account.CartService;
import app.account.OrderSubmitter;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.SessionService;
import app.account.ValueFormatter;
import app.address.ShippingAddress;
import app.addressbook.AbstractAddressCardViewModel;
import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;
import app.addressbook.AddressSummary;
import app.analytics3.CheckoutTracker;
import app.cart.model.CartItemBase;
import app.cart.model.CartTotal;
import app.cart.model.CartTotals;
import app.checkout.model.ShippingMethodBase;
import app.dialog.ComponentFactory;
import app.dialog.DialogModel;
import app.dialog.DialogViewModel;
import app.di4.ResourceKey;
import app.dispatch.ValueUpdater;
import app.incentive.AbstractInspirePointsCard;
import app.magento.rest.ErrorMessageResolver;
import app.model.AccountDataBase;
import app.model.NamedHandle;
import app.model.MagentoProductBase;
import app.model.Registration;
import app.model4.CartDisplayData;
import app.model4.CartSummaryView;
import app.model4.NoticeData;
import app.model4.DismissState;
import app.model4.Identifiable;
import app.model4.NoticeType;
import app.model4.PaymentMethod;
import app.model4.ProductItem;
import app.payment.PaymentMethodType;
import app.purchase.PaymentResponse;
import app.response2.ShippingInformationResponse;
import app.store.OfferSavingsSummary;
import app.store.OrderSummary;
import app.store.ProductDataImpl;
import app.store.ProductItemPresenter;
import app.task.Result;
import app.task.ResultPipeline;
import app.task.SequentialOperation;
import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPairView;
import app.util.CartUtils;
import app.util2.Preconditions;
import app.row.Row;
import checkout.NavigationRequest;
import checkout.PageType;
import payment.PaymentSettingKind;
import payment.PaymentSettings;
import i18n.Translator;
import item.ItemModel;
import item.LoadingViewModel;
import popup.PopupResultData;
import viewmodel.ViewModelComponentFactory;
import reactive3.CallbackObserver;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.PairConsumer;
import textview.TextViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presenter for the checkout summary page. All flow state arrives in the request given to
 * bind, and the load steps read and write keys in that shared map.
 */
public class CheckoutPresenter extends OrderSummaryPresenterState implements CheckoutView {
    private final Translator messageSource;
    private final ValueFormatter configuration;
    private final SessionService cartService;
    private final ProfileBase inspireService;
    private final PaymentSettings orderRepository;
    private final CartService inspirePointsSource;
    private final OrderSubmitter paymentService;
    private final ViewModelComponentFactory injector;
    private final ErrorMessageResolver dataSource;
    private final PurchaseView eventBus;

    /**
     * Set by bind. Every other method reads it, so none of them may run before that
     * call.
     */
    private NavigationRequest sessionData;

    /**
     * Chosen by loadCheckoutState. It can be null when a shipping entry exists but home_delivery
     * is not true, because the store entry is read then.
     */
    private ShippingAddress shippingAddress;
    /**
     * Defaults to the chosen shipping address; onCartItemChanged replaces it with the billing
     * entry of a later request.
     */
    private ShippingAddress billingAddress;

    private ShippingMethodBase shippingMethod;

    /**
     * These view-model fields are assigned only by the create methods bind calls; setLoading,
     * showError and reload dereference them, so they fail if used before bind.
     */
    private ActionButton nextButton;

    private AbstractAddressCardViewModel billingAddressSection;

    private DialogViewModel errorPage;
    private LoadingViewModel loadingIndicator;

    private LabelPairView totalInfo;

    /**
     * Set only by detectCheckmoPayment. It picks the next button's title and tap action and
     * decides whether CASH is reported after an order.
     */
    private boolean checkmoSelected = false;

    public CheckoutPresenter(
            Translator messageSource,
            ValueFormatter configuration,
            PaymentSettings orderRepository,
            CartService inspirePointsSource,
            OrderSubmitter paymentService,
            ViewModelComponentFactory injector,
            ErrorMessageResolver dataSource,
            PurchaseView eventBus,
            ProfileBase inspireService,
            SessionService cartService
    ) {
        this.messageSource = messageSource;
        this.configuration = configuration;
        this.orderRepository = orderRepository;
        this.inspirePointsSource = inspirePointsSource;
        this.paymentService = paymentService;
        this.injector = injector;
        this.dataSource = dataSource;
        this.eventBus = eventBus;
        this.inspireService = inspireService;
        this.cartService = cartService;

        initialize();
    }

    /**
     * Used where a step fails without a message from the server.
     */
    private void showGenericError() {
        showError(null);
    }

    /**
     * A null message falls back to the translated unknown-error text. The content is hidden and
     * the next button is hidden and disabled. The fields used here are assigned only by the create
     * methods that bind calls.
     */
    private void showError(String message) {
        setLoaded(false);
        setHidden(true);
        loadingIndicator.setHidden(true);
        errorPage.setHidden(false);
        errorPage.setMessage(message == null ? messageSource.translate(ResourceKey.ERROR_UNKNOWN_ERROR) : message);
        nextButton.setIsHidden(true);
        nextButton.setIsEnabled(false);
    }

    /**
     * First step of the reload chain. Its input is ignored, and the purchases stream from the
     * session service is passed to bindValues with a callback whose output type is the next step's
     * input.
     */
    private ResultPipeline<Void, Result<AccountDataBase>> createCartLoader() {
        return new ResultPipeline<Void, Result<AccountDataBase>>() {
            @Override
            public void process(Result<Void> input, PipelineCallback<Result<AccountDataBase>> callback) {
                bindValues(cartService.getPurchases(), callback);
            }
        };
    }

    /**
     * Third step of the reload chain. It shows the generic error when the paired cart results are
     * not terminal or absent, otherwise lets handleCartResponse render or reject them. Only when
     * both inner results are terminal and the cart totals are non-null does it load the profile
     * for the last step, so a pending pair just returns here without advancing the chain.
     */
    private ResultPipeline<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>, Registration> createCartDetailsLoader() {
        return new ResultPipeline<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>, Registration>() {
            @Override
            public void process(
                    Result<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> input,
                    PipelineCallback<Registration> callback
            ) {
                if (!input.isTerminal() || input.getValue() == null) {
                    showGenericError();
                    return;
                }
                handleCartResponse(input.getValue().getFirst(), input.getValue().getSecond());
                if (!input.getValue().getFirst().isTerminal() || !input.getValue().getSecond().isTerminal()
                        || input.getValue().getFirst().getValue() == null) {
                    return;
                }
                bindValues(inspireService.loadProfile(), callback);
            }
        };
    }

    /**
     * The change, edit and remove flags are always off. The parameter named shippingAddress also
     * carries the billing address when the billing card is built.
     */
    private AddressItemBase createShippingAddressView(
            ShippingAddress shippingAddress,
            boolean isShippingAddress,
            boolean isClickable,
            boolean isBillingAddress) {
        return injector.create(AddressItemBase.class, createAddressSummary(
                shippingAddress,
                false,
                false,
                false,
                isShippingAddress,
                isClickable,
                isBillingAddress
        ));
    }

    /**
     * Example outcomes: no shipping method gives an empty title; carrier selecteddateshipping with
     * a selected_shipping_date entry gives that entry's label; that carrier without the entry, or
     * any other carrier, gives the method's delivery time.
     */
    private TextViewModel createShippingDateLabel() {
        if(shippingMethod == null) {
            return ComponentFactory.createEmptyTitle();
        }

        if (shippingMethod.getCarrierCode().equals("selecteddateshipping")) {
            Identifiable selectedShippingDate = (Identifiable) this.sessionData.getParameters().get("selected_shipping_date");
            if(selectedShippingDate != null) {
                return ComponentFactory.textOf(selectedShippingDate.getLabel());
            }
        }

        return ComponentFactory.textOf(shippingMethod.getDeliveryTime());
    }

    /**
     * Each call replaces errorPage. loadCheckoutState and bind can both call it, and showError
     * reveals whichever dialog was built last, which after bind is the one its edit chain
     * installs.
     */
    private DialogModel createErrorPage() {
        errorPage = DialogViewModel.builder()
                .setTitle(messageSource.translate(ResourceKey.ERROR_ALERT_TITLE))
                .setMessage(messageSource.translate(ResourceKey.ERROR_UNKNOWN_ERROR))
                .setHidden(true)
                .build();
        return errorPage;
    }

    /**
     * Kept in a field so reload, onCartLoaded, the last load step and the order handler can toggle
     * it.
     */
    private ItemModel createLoadingIndicator() {
        loadingIndicator = ComponentFactory.createLoadingViewModel(true);
        return loadingIndicator;
    }

    private ActionButtonModel createDefaultNextButton() {
        return createNextButton(false);
    }

    /**
     * checkmoSelected must already be set, as bind does first. With it the button reads as a
     * payment submit and raises the pre-order notice; without it the button opens the next step.
     * Built disabled by bind and enabled by setLoading(true).
     */
    private ActionButtonModel createNextButton(boolean isEnabled) {
        nextButton = ActionButton.builder()
                .setTitle(checkmoSelected ?
                        messageSource.translate(ResourceKey.PAYMENT_SUBMIT_BUTTON) :
                        messageSource.translate(ResourceKey.BUTTON_NEXT_STEP))
                .setTap(checkmoSelected ? new SubmitPaymentAction(this) : new NextStepAction(this))
                .setIsEnabled(isEnabled)
                .build();
        return nextButton;
    }

    /**
     * bind passes false, so the card shows a summary. The injector's result is cast to
     * AbstractAddressCardViewModel, so any other implementation throws ClassCastException here;
     * setLoading later relies on this field.
     */
    private AddressBookItemViewModel createBillingAddressSection(boolean isFullAddress) {
        AddressItemBase viewModel = createShippingAddressView(billingAddress, false, false, isFullAddress);

        NamedHandle source = new NamedHandle(
                messageSource.translate(ResourceKey.MORE_INFO_BILLING_ADDRESS),
                messageSource.translate(ResourceKey.CHECKOUT_EDIT_HOME_DELIVERY),
                viewModel
        );

        billingAddressSection = (AbstractAddressCardViewModel) injector.create(AddressBookItemViewModel.class, source);

        billingAddressSection.setValue(this);

        return billingAddressSection;
    }

    /**
     * The session's total string may be null at this point. onCartLoaded replaces the field with a
     * row computed from the loaded cart total.
     */
    private LabelPairView createTotalInfo(String total) {
        totalInfo = ComponentFactory.createLabelPairFromKey(messageSource, ResourceKey.SHOPPING_CART_TOTAL, total);
        return totalInfo;
    }

    /**
     * The builder starts from sessionData, and the address_summary entry is put on the built
     * request. The seven flags reach AddressSummary in the order listed.
     */
    private NavigationRequest createAddressSummary(
            ShippingAddress shippingAddress,
            boolean canChange,
            boolean canEdit,
            boolean canRemove,
            boolean isShippingAddress,
            boolean enableClick,
            boolean isBillingAddress) {
        NavigationRequest data = new NavigationRequest.NavigationRequestBuilder(sessionData).build();
        data.putParameter("address_summary", new AddressSummary(
                shippingAddress,
                canChange,
                canEdit,
                canRemove,
                isShippingAddress,
                enableClick,
                isBillingAddress
        ));

        return data;
    }

    /**
     * The argument goes straight to setHidden and to both enable flags: true, used once data has
     * loaded, enables the next button and the billing card's create-address row; false, used while
     * a request runs, disables them. The create-address button is cast to Row.
     */
    private void setLoading(boolean isLoading) {
        setHidden(isLoading);

        nextButton.setIsEnabled(isLoading);
        ((Row) billingAddressSection.getCreateAddressButton()).setEnabled(isLoading);
    }

    /**
     * The session must hold a CartDisplayData under cart_view_data; a missing entry makes
     * data.getLines() throw.
     */
    private void onCartLoaded(CartTotals cartTotals, CartTotal cartTotal) {
        OrderSummary summaryParams = new OrderSummary(cartTotals, cartTotal);

        CartDisplayData data = (CartDisplayData) this.sessionData.getParameters().get("cart_view_data");
        // Lines from the fresh OrderSummary set the order and count; a stored line with the same
        // search key only lends its product info.
        summaryParams.setLines(mergeCartItems(summaryParams.getLines(), data.getLines()));

        CartSummaryView cartSummaryView = new OfferSavingsSummary(cartTotal);

        CartSummaryBase cartSummary = (CartSummaryBase) injector.create(
                CartSummaryContract.class,
                new ProductDataImpl(cartTotals, cartTotal, summaryParams.getLines(), false)
        );

        cartSummary.setProduct(ComponentFactory.textOf(
                messageSource.translate(ResourceKey.SHOPPING_CART_SUMMARY_ORDER_DETAILS)
        ));

        // Replaces the row built in bind with one derived from the loaded total.
        totalInfo = (LabelPairView) CartUtils.cartTotal(cartTotal, configuration, messageSource);
        setShippingInfo(totalInfo);

        AbstractInspirePointsCard inspirePoints = injector.create(
                AbstractInspirePointsCard.class,
                summaryParams
        );

        inspirePoints.setValue(getValue());

        // These writes feed later reads: a later bind's total lookup, handleOrderResponse's
        // cart_view_data and cart_total reads, and the next reload, which merges against the
        // summary stored here rather than the cart view data first received.
        this.sessionData.putParameter("total", cartSummaryView.getRewardText());
        this.sessionData.putParameter("cart_response", cartTotals);
        this.sessionData.putParameter("cart_total", cartTotal);
        this.sessionData.putParameter("cart_view_data", summaryParams);

        // Fills the two slots bind left null.
        setStatus(cartSummary);
        setCartTotals(inspirePoints);

        setLoaded(false);
        loadingIndicator.setHidden(true);
    }

    /**
     * Without a listener nothing happens; otherwise the listener gets a request built from the
     * session, marked as going from the cart summary to the address book.
     */
    @Override
    public void refreshSummary() {
        OrderSummaryListener summary = getValue();

        if(summary != null) {
            summary.onCartRefreshed(
                    new NavigationRequest.NavigationRequestBuilder(this.sessionData)
                            .setSource(PageType.CART_SUMMARY)
                            .setDestination(PageType.ADDRESS_BOOK)
                            .build()
            );
        }
    }

    /**
     * Shows the spinner and disables the actions, then runs the four steps in order. Each step's
     * output type is the next step's input, so reordering breaks the chain. The page is re-enabled
     * only by handleCartResponse and the last step.
     */
    @Override
    public void reload() {
        loadingIndicator.setHidden(false);
        setLoading(false);

        new SequentialOperation<>(Observable.class)
                .then(createCartLoader())
                .then(createUserProfileLoader())
                .then(createCartDetailsLoader())
                .then(createInspireDataLoader())
                .start2();
    }

    /**
     * A notice is raised only when a PRE_ORDER_CONFIRMATION setting exists; otherwise the submit
     * tap ends here. Its acknowledgement, delivered through the ContingencyHandler that bind
     * subscribes, leads to submitOrder.
     */
    private void confirmPreOrder() {
        OrderDetails orderDetails = orderRepository.getSetting(PaymentSettingKind.PRE_ORDER_CONFIRMATION);
        if (orderDetails != null) {
            NoticeData info = new NoticeData(
                    orderDetails.getLastName(),
                    orderDetails.getEmail(),
                    orderDetails.getPhone(),
                    orderDetails.getPostcode(),
                    null,
                    orderDetails.getStreet(),
                    orderDetails.getRegion(),
                    0,
                    NoticeType.CONTINGENCY_PRE_ORDER_CONFIRMATION
            );

            eventBus.setItem(info);
        }
    }

    /**
     * Both terminal with null totals is an error, but a null single total still goes on to
     * onCartLoaded. Example: totals terminal, total still pending, neither with errors: the method
     * returns and nothing changes.
     */
    private void handleCartResponse(Result<CartTotals> cartTotalsResult, Result<CartTotal> cartTotalResult) {
        if (cartTotalsResult.isTerminal() && cartTotalResult.isTerminal()) {
            CartTotals cartTotals = cartTotalsResult.getValue();
            CartTotal cartTotal = cartTotalResult.getValue();
            if (cartTotals == null) {
                showGenericError();
                return;
            }

            setLoading(true);
            onCartLoaded(cartTotals, cartTotal);
            return;
        }

        // Still pending: wait unless one of the requests has failed
        if (!cartTotalsResult.hasErrors() && !cartTotalResult.hasErrors()) {
            return;
        }

        showGenericError();
    }

    /**
     * Last step of the chain: it needs a terminal, non-null profile, stores it as inspire_data and
     * re-enables the page.
     */
    private ResultPipeline<Registration, Void> createInspireDataLoader() {
        return new ResultPipeline<Registration, Void>() {
            @Override
            public void process(Result<Registration> input, PipelineCallback<Void> callback) {
                if (!input.isTerminal() || input.getValue() == null) {
                    showGenericError();
                    return;
                }

                sessionData.putParameter("inspire_data", input.getValue());

                setLoading(true);
                loadingIndicator.setHidden(true);
            }
        };
    }

    /**
     * Hides the spinner first so every outcome leaves it hidden. A non-terminal or empty result is
     * mapped through the resolver from its errors; a reply that reports failure or lacks an order
     * id shows the reply's error code.
     */
    private void handleOrderResponse(Result<PaymentResponse> result) {
        loadingIndicator.setHidden(true);
        PaymentResponse response = result.getValue();

        if(!result.isTerminal() || response == null) {
            showError(dataSource.resolveErrorCode(result.getErrors()));
            return;
        }

        if(!response.isSuccess() || response.getOrderId() == null) {
            // Falls back to the unknown-error text if the server gave no error message.
            showError(response.getErrorCode());
            return;
        }

        // Re-enables only after a successful order; the error branches leave the page hidden and
        // the button disabled through showError.
        setLoading(true);

        OrderSummaryListener summary = getValue();
        if(summary == null) {
            return;
        }

        CartDisplayData data = (CartDisplayData) this.sessionData.getParameters().get("cart_view_data");
        // possible_inspire_points_total and shipping_tier are never written in this class, so they
        // come from the request bind received and may be null.
        Integer points = (Integer) this.sessionData.getParameters().get("possible_inspire_points_total");
        CartTotal cartTotal = (CartTotal) this.sessionData.getParameters().get("cart_total");

        CheckoutTracker.DeliveryMethod shippingTier = (CheckoutTracker.DeliveryMethod) this.sessionData.getParameters().get("shipping_tier");
        // Holds CASH only when checkmo was selected, otherwise stays empty.
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        if(checkmoSelected) {
            paymentMethods.add(PaymentMethod.CASH);
        }

        summary.onDiscountsChanged(new PaymentConfirmationContext(
                response.getOrderId(),
                paymentMethods,
                data,
                points,
                cartTotal,
                shippingTier,
                PaymentMethodType.NONE)
        );
    }

    /**
     * Second step of the chain. A missing account or account value only skips the user_profile
     * write; the cart and totals stream is bound in every case.
     */
    private ResultPipeline<Result<AccountDataBase>, PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> createUserProfileLoader() {
        return new ResultPipeline<Result<AccountDataBase>, PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>>() {
            @Override
            public void process(
                    Result<Result<AccountDataBase>> input,
                    PipelineCallback<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> callback
            ) {
                Result<AccountDataBase> result = input.getValue();
                if(result != null && result.getValue() != null) {
                    sessionData.putParameter("user_profile", result.getValue());
                }

                bindValues(inspirePointsSource.observeCartAndTotals(), callback);
            }
        };
    }

    // Attaches the server's product info to client cart items with the same key
    private List<ProductItem> mergeCartItems(List<ProductItem> clientCartItems, List<ProductItem> serverCartItems) {
        List<ProductItem> items = new ArrayList<>();

        // Example: first-list keys A and B, second list B (with product info) and C: the result is
        // A unchanged and B rebuilt with that product info; C is dropped. With duplicate keys only
        // the first match counts, and a match without product info keeps the original item.
        for(ProductItem clientProductItem : clientCartItems) {
            for(ProductItem serverProductItem : serverCartItems) {
                if(!clientProductItem.getSearchKey().equals(serverProductItem.getSearchKey())) {
                    continue;
                }

                CartItemBase cartItemBase = clientProductItem.getCartItem();
                MagentoProductBase productInfo = serverProductItem.getProductInfo();

                if(productInfo != null) {
                    clientProductItem = new ProductItemPresenter(cartItemBase, productInfo);
                }

                break;
            }

            items.add(clientProductItem);
        }
        return items;
    }

    /**
     * Other notice types are ignored. Any dismissal of the pre-order notice refreshes the event
     * bus, but only ACKNOWLEDGED submits the order.
     */
    private void handleContingency(NoticeType type, DismissState dismissState) {
        if (type != NoticeType.CONTINGENCY_PRE_ORDER_CONFIRMATION) {
            return;
        }

        eventBus.refresh();

        if (dismissState == DismissState.ACKNOWLEDGED) {
            submitOrder();
        }
    }

    /**
     * Returns false, after installing an error page, when shipping_method is missing or neither
     * shipping nor store exists. Example: shipping and shipping_method present, home_delivery
     * absent: the store entry is read, so shippingAddress is null while the method still returns
     * true.
     */
    private boolean loadCheckoutState() {
        if((!sessionData.getParameters().containsKey("shipping") && !sessionData.getParameters().containsKey("store")) || !sessionData.getParameters().containsKey("shipping_method")) {
            setAccount(createErrorPage());
            return false;
        }

        shippingMethod = (ShippingMethodBase) sessionData.getParameters().get("shipping_method");

        // A home_delivery entry must be a Boolean; a value of another type fails the cast.
        boolean isHomeDelivery = (boolean) sessionData.getParameters().getOrDefault("home_delivery", false);
        if(isHomeDelivery && sessionData.getParameters().containsKey("shipping")) {
            shippingAddress = (ShippingAddress) sessionData.getParameters().get("shipping");
        } else {
            shippingAddress = (ShippingAddress) sessionData.getParameters().get("store");
        }

        if(sessionData.getParameters().containsKey("billing")) {
            billingAddress = (ShippingAddress) sessionData.getParameters().get("billing");
        } else {
            billingAddress = shippingAddress;
        }

        return true;
    }

    /**
     * Leaves checkmoSelected unchanged when the entry is missing or of another type, so a rebind
     * without a method keeps the earlier choice; a null code counts as not checkmo.
     */
    private void detectCheckmoPayment(NavigationRequest sessionData) {
        Object paymentRequest = sessionData.getParameters().get("selected_payment_method");
        if(!(paymentRequest instanceof ShippingInformationResponse.PaymentMethod)) {
            return;
        }

        ShippingInformationResponse.PaymentMethod paymentMethod = (ShippingInformationResponse.PaymentMethod) paymentRequest;
        checkmoSelected = Objects.equals(paymentMethod.getCode(), "checkmo");
    }

    /**
     * The given request's billing entry, possibly null, replaces both the field and the session
     * entry, and the card is rebuilt in summary form.
     */
    @Override
    public void onCartItemChanged(NavigationRequest data) {
        billingAddress = (ShippingAddress) data.getParameters().get("billing");
        sessionData.putParameter("billing", billingAddress);

        billingAddressSection.setSelectedCard(createShippingAddressView(this.billingAddress, false, false, false));
    }

    @Override
    public void bind(NavigationRequest data) {
        // Must come first, because every helper below reads sessionData.
        sessionData = data;

        // Runs before the button and title label are built, since both depend on checkmoSelected.
        detectCheckmoPayment(sessionData);

        // Also fills the address and method fields that the views built below read.
        boolean isDataValid = loadCheckoutState();

        String total = (String) sessionData.getParameters().get("total");

        // The page is built even for invalid data so showError has a button, spinner and error
        // dialog to act on; the price breakdown card is clickable only when home_delivery is not
        // true.
        edit()
                .withTitle(messageSource.translate(ResourceKey.CHECKOUT_CART_SUMMARY_TITLE))
                .withStatus(null)
                .withCartTotals(null)
                .withPriceBreakdown(createShippingAddressView(
                        shippingAddress,
                        true,
                        !(boolean) data.getParameters().getOrDefault("home_delivery", false),
                        false
                ))
                .withPaymentInfo(createBillingAddressSection(false))
                .withTitleLabel(ComponentFactory.textOf(messageSource.translate(checkmoSelected ?
                        ResourceKey.CHECKOUT_DELIVERY_ADDRESS_CONTINGENCY :
                        ResourceKey.CHECKOUT_DELIVERY_ADDRESS)))
                .withSubtitleLabel(createShippingDateLabel())
                .withShippingInfo(createTotalInfo(total))
                .withCartSummary(createDefaultNextButton())
                .withLoadingIndicator(createLoadingIndicator())
                .withAccount(createErrorPage())
                .withLoaded(true)
                .apply();

        // Invalid data stops here, so neither loading nor the notice subscription happens.
        if(!isDataValid) {
            showGenericError();
            return;
        }

        reload();
        // Lets acknowledgements of the pre-order notice reach handleContingency.
        eventBus.getStatus().doOnEachState(getCurrentState(), this, new ContingencyHandler());
    }

    /**
     * Always submits CASH for the current billing address, which must be non-null; the result
     * arrives through OrderResultHandler.
     */
    public void submitOrder() {
        loadingIndicator.setHidden(false);
        setLoading(false);

        paymentService.submitOrder(
                Preconditions.checkNotNull(billingAddress),
                PaymentMethod.CASH
        ).doOnNext(getCurrentState(), this, new OrderResultHandler());
    }

    /**
     * These nested handlers are static, so they hold no implicit presenter reference; the
     * presenter arrives as the bound object on each call.
     */
    private static class ContingencyHandler extends CallbackObserver<PopupResultData, CheckoutPresenter> {
         @Override
         public void onValue(PopupResultData value, CheckoutPresenter boundObject) {
             boundObject.handleContingency(value.type(), value.getResolution());
         }
    }

    private static class OrderResultHandler implements PairConsumer<Result<PaymentResponse>, CheckoutPresenter> {
        @Override
        public void accept(Result<PaymentResponse> value, CheckoutPresenter boundObject) {
            boundObject.handleOrderResponse(value);
        }
    }

    /**
     * Tap action when checkmo is selected: nothing happens without a billing address, and
     * otherwise it only raises the pre-order notice, leaving submission to the acknowledgement.
     */
    private static class SubmitPaymentAction extends ValueUpdater<CheckoutPresenter, OrderSummaryListener> {
        public SubmitPaymentAction(CheckoutPresenter dataProvider) {
            super(dataProvider);
        }

        @Override
        protected void onValueChanged(CheckoutPresenter dataProvider, OrderSummaryListener boundObject) {
            if(dataProvider.billingAddress == null) {
                return;
            }

            dataProvider.confirmPreOrder();
        }
    }

    /**
     * Tap action for other payment methods: it forwards a request for the payment form to the
     * listener passed as boundObject.
     */
    private static class NextStepAction extends ValueUpdater<CheckoutPresenter, OrderSummaryListener> {
        public NextStepAction(CheckoutPresenter dataProvider) {
            super(dataProvider);
        }

        @Override
        protected void onValueChanged(CheckoutPresenter dataProvider, OrderSummaryListener boundObject) {
            if(dataProvider.billingAddress == null) {
                return;
            }

            NavigationRequest request = new NavigationRequest.NavigationRequestBuilder(dataProvider.sessionData)
                    .setSource(PageType.CART_SUMMARY)
                    .setDestination(PageType.FORM_PAYMENT)
                    .build();

            // A billing entry already in the request wins; the field only fills the gap.
            ShippingAddress billing = (ShippingAddress) request.getParameters().get("billing");
            if(billing == null) {
                request.putParameter("billing", dataProvider.billingAddress);
            }

            boundObject.onCartUpdated(request);
        }
    }
}
