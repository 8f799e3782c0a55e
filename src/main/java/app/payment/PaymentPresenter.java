/*
 * Runs the checkout payment screen. bind reads the billing address, cart and totals from the
 * navigation request, builds each row, button and sub-model of the form, emits the first list of
 * payment methods and starts the observers. The paymentMethods subject, combined with the
 * selector's chosen type, decides which parts are shown and which submit path runs. Cart and
 * totals are reloaded when the points checkbox changes, before each submit, and through a
 * four-step chain when the app returns to the foreground. Each submit path that sends an order
 * reports to handleSubmitResult, and isSubmitting together with setLoading keeps the controls
 * disabled while an order is in flight.
 */
package app.payment;

import app.store.ProductDataImpl;

import account.OrderDetails;

import app.model.Registration;
import app.model.AccountDataBase;

import app.task.Result;
import app.task.ValueResult;

import app.util.CardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.util2.Preconditions;

import app.dialog.ComponentFactory;

import app.account.ProfileBase;

import reactive3.Observables;
import reactive3.Observable;
import reactive3.PairCombiner;
import reactive3.Cancellables;
import reactive3.ReplayValueSubject;
import reactive3.CompositeCancellable;
import reactive3.SkipCounter;

import app.model4.NoticeType;
import app.model4.PaymentMethod;
import app.model4.CartDisplayData;
import app.model4.SimpleMessage;
import app.model4.CartSummaryView;

import app.magento.rest.ErrorMessageResolver;

import app.store.OrderSummary;
import app.store.OfferSavingsSummary;

import app.cart.CartSummaryContract;
import app.cart.CartSummaryPresenter;
import app.cart.model.CartItemBase;
import app.cart.model.CartTotals;
import app.cart.model.CartTotal;

import app.card.CardPresenter;
import app.card.CardPresenterImpl;

import app.ui.form.ActionButton;
import app.ui.form.ActionButtonModel;

import app.fields.CheckboxModel;
import app.fields.CheckboxProperties;
import app.fields.FieldModel;

import app.address.ShippingAddress;

import payment.PaymentSettings;
import payment.PaymentSettingKind;

import scratch.configuration.ScratchConfiguration;

import item.ItemModel;
import item.LoadingViewModel;

import app.util.CartUtils;
import app.util.PaymentLimits;
import app.util.PaymentMethods;
import app.util.TextUtils;

import app.row.Row;
import app.row.RowModel;

import app.state.AppState;

import app.click.ClickHandler;

import timer.Timer;
import timer.TimerListener;

import app.dispatch.ValueUpdater;

import wrapper.Wrapper;

import textview.TextModel;
import textview.TextViewModel;

import viewmodel.ViewModelComponentFactory;

import app.account.CartService;
import app.account.PaymentMethodProvider;
import app.account.OrderSubmitter;
import app.account.CheckoutRules;
import app.account.CartPriceService;
import app.account.ValueFormatter;
import app.account.SessionService;
import app.account.PurchaseView;

import app.di4.ResourceKey;

import app.analytics3.CheckoutTracker;

import app.session2.SessionListener;
import app.session2.SessionError;

import app.purchase.PaymentResponse;

import app.predicate.Predicates;

import checkout.NavigationRequest;


import app.model.DalleLiaInfoBase;

import stream.ObjectStream;

import i18n.Translator;

import user.profile.MembershipStatus;

import app.task.ResultPipeline;
import app.task.SequentialOperation;
import app.task.ResultSource;
import app.task.OperationError;

import app.api.giftcard.GiftCardFlags;

public class PaymentPresenter extends PaymentFormBase {

    /**
     * Five seconds. startSubmitTimer schedules cancelSubmitTimer after this delay, so a payment
     * error shown by showPaymentError is hidden again five seconds later.
     */
    private static final long SUBMIT_TIMEOUT_MILLIS =
            TimeUnit.SECONDS.toMillis(5);

    /**
     * Starts as an empty list, so getValue returns a list before bind emits the real one. bind,
     * updatePaymentDetails, onInspirePointsLoaded and the profile and cart steps each replace it,
     * and updatePaymentMethodState reacts to every emission.
     */
    private final ReplayValueSubject<List<PaymentMethod>> paymentMethods = Observables.createWithValue(new ArrayList<>());
    /**
     * Cart keys (the cart's getTotalQuantity value) for which a successful order came back.
     * submitPayment refuses any key in this set, and bind empties it.
     */
    private final Set<Integer> processedCartIds = new HashSet<>();
    /**
     * Set by submitPayment and cleared on failure, cancel or a blocked submit. setLoading ORs it
     * with its argument, so while it is true every control stays disabled even after
     * setLoading(false).
     */
    private boolean isSubmitting = false;
    /**
     * Epoch milliseconds of the last submit attempt per cart key. submitPayment only logs a
     * repeated attempt from it and never blocks on it.
     */
    private final Map<Integer, Long> lastSubmissionTimes = new HashMap<>();

    /**
     * Holds the order submission and refresh streams; bind registers it with getListener().
     */
    private final CompositeCancellable subscriptions =
            new CompositeCancellable();

    private LoadingViewModel processingOverlay;

    private CartSummaryContract cartSummary;
    private CardPresenterImpl paymentMethodModel;
    private PaymentSourceBase paymentSection;
    private PaymentOptionModel paymentMethodSelector;
    private Row onlineSalesConditions;
    private Row onlineSalesAgreement;
    private Row secureTransactionsInfo;
    private Row privacyConditions;
    private Row inspirePointsConditions;
    private ActionButton submitButton;
    private Row termsCheckbox;

    /**
     * Points account data. It is filled by handleCheckoutResponse or onInspirePointsLoaded and
     * read by isInspireActiveMember and updatePointsAmountText, which returns early while it is
     * null.
     */
    private DalleLiaInfoBase inspireData;
    private AccountDataBase userProfile;
    private OrderDetails inspirePointsOption;
    private TextViewModel errorView;
    /**
     * True only when the INSPIRE_POINTS_PAYMENT setting exists. The points sums and the item
     * filter return zero or empty while it is false.
     */
    private boolean hasInspirePoints;

    private ShippingAddress billingInfo;
    private PaymentDataImpl billingAddressView;

    private CartDisplayData cartViewData;
    private CartTotal cartTotal;
    private CartTotals cart;
    private CheckoutTracker.DeliveryMethod shippingTier;
    /**
     * The tax-included subtotal read in bind. It is only passed to the tracker when a payment is
     * submitted.
     */
    private Double payableTotal;
    private Timer submitTimer;

    private final Translator messages;
    private final PaymentSettings paymentSettings;
    private final CartService checkoutService;
    private final ErrorMessageResolver errorMapper;
    private final ValueFormatter currencyFormatter;
    private final ViewModelComponentFactory viewModelProvider;
    private final AppState appState;
    private final SessionService cartRepository;
    private final CheckoutRules checkoutRules;
    private final OrderSubmitter orderSubmitter;
    private final PaymentMethodProvider defaultMethodProvider;
    private final CartPriceService cartRefreshService;
    private final SessionListener errorLogger;
    private final CheckoutTracker checkoutTracker;
    private final Timer.TimerFactory timerFactory;
    private final ProfileBase inspirePointsProvider;
    private final PurchaseView notifier;

    /**
     * Read from the request in bind and passed both to the tracker and to the confirmation context
     * on success.
     */
    private Integer possibleInspirePointsTotal;

    public PaymentPresenter(Translator messages, PaymentSettings paymentSettings,
                            CartService repository, ErrorMessageResolver errorMapper,
                            ValueFormatter currencyFormatter, ViewModelComponentFactory viewModelProvider,
                            ProfileBase inspirePointsProvider, AppState appState,
                            SessionService cartRepository, CheckoutRules checkoutRules,
                            OrderSubmitter orderSubmitter, PaymentMethodProvider defaultMethodProvider,
                            CartPriceService cartRefreshService, SessionListener errorLogger,
                            CheckoutTracker checkoutTracker,
                            PurchaseView notifier) {
        this.messages = messages;
        this.paymentSettings = paymentSettings;
        this.checkoutService = repository;
        this.errorMapper = errorMapper;
        this.currencyFormatter = currencyFormatter;
        this.viewModelProvider = viewModelProvider;
        this.inspirePointsProvider = inspirePointsProvider;
        this.appState = appState;
        this.cartRepository = cartRepository;
        this.checkoutRules = checkoutRules;
        this.orderSubmitter = orderSubmitter;
        this.defaultMethodProvider = defaultMethodProvider;
        this.cartRefreshService = cartRefreshService;
        this.errorLogger = errorLogger;
        this.checkoutTracker = checkoutTracker;
        // Taken from the global configuration rather than from a constructor argument.
        this.timerFactory = ScratchConfiguration.getTimerFactory();
        this.notifier = notifier;
        applyDefaults();
    }


    /**
     * billingInfo must already be set; onRequest assigns it before the screen is built.
     */
    // The card form is the PaymentDataBase that the scope builds (CreditCardFormProvider).
    private CreditCardForm getCreditCardForm() {
        // Throws ClassCastException if the scope built some other PaymentDataBase. setLoading,
        // resetSubmission, canSubmitPayment and submitCreditCardOrder all go through this cast.
        return (CreditCardForm) billingAddressView;
    }

    private PaymentDataBase createBillingAddressView() {

        // Passes billingInfo to the factory, so bind must read the billing parameter before the
        // builder calls this method.
        billingAddressView = (PaymentDataImpl)viewModelProvider
                .create(PaymentDataBase.class, billingInfo);
        return billingAddressView;
    }

    /**
     * Used by the wallet confirmation callback to submit the returned card data as a gift card
     * order. Preconditions throws at once if billingInfo is null. The subscription is held in
     * subscriptions, and the result goes to handleSubmitResult.
     */
    private void submitOrder(String cardNumber, String expiryMonth, String securityCode, PaymentMethod paymentMethod) {
        orderSubmitter
                .submitGiftCard(cardNumber, paymentMethod, expiryMonth, securityCode, Preconditions.checkNotNull(billingInfo))
                .doOnNext(subscriptions, this, (result, presenter) -> presenter.handleSubmitResult(result));
    }

    private void refreshPaymentState(Runnable onComplete) {
        // Loading is turned on first, so the form stays disabled while both requests run.
        setLoading(true);

        // The current state of the points checkbox is sent with the totals request, so the totals
        // come back with or without points applied.
        boolean available = paymentSection
                .getPaymentInfo()
                .getCheckbox()
                .getOn();

        // Combines the cart stream and the totals stream. The handler reads the cart from the
        // first half of the pair and the totals from the second.
        new PairCombiner<>(
                checkoutService.loadCart(),
                checkoutService.fetchCartTotals(available))
                .doOnNext(subscriptions, this, (response, presenter) -> {
                    Result<CartTotals> viewResult = response.getFirst();
                    Result<CartTotal> totalResult = response.getSecond();

                    // Both results may carry errors. Each call to showPaymentError overwrites the
                    // error text and restarts the timer, so when both fail only the totals error
                    // stays visible.
                    if(viewResult.hasErrors()) {
                        presenter.showPaymentError(errorMapper.resolveErrorCode(viewResult.getErrors()));
                    }
                    if(totalResult.hasErrors()) {
                        presenter.showPaymentError(errorMapper.resolveErrorCode(totalResult.getErrors()));
                    }

                    // The cart is replaced only by a terminal, non-null value. Otherwise the cart
                    // from bind or from an earlier refresh is kept.
                    if (viewResult.isTerminal()) {
                        if (viewResult.getValue() != null) {
                            this.cart = viewResult.getValue();
                        }
                    }

                    if (totalResult.isTerminal()) {
                        if (totalResult.getValue() != null) {
                            this.cartTotal = totalResult.getValue();
                            // The segments of the new totals are written onto this.cart, which
                            // must already be non-null, from bind or from the branch above.
                            this.cart.setCartRules(cartTotal.getTotalSegments());
                            this.cartViewData = new OrderSummary(this.cart, this.cartTotal);
                            ProductDataImpl summary = new ProductDataImpl(cart, cartTotal, true);

                            updatePaymentDetails(summary);
                            setStatus(cartSummary.getTotal());
                            // Reads the points amount from the rebuilt summary. The text form of
                            // the amount, together with a formatPercent rendering of this value,
                            // becomes the checkbox label in the else branch below.
                            double pointValue = summary.getSummary().getAmountFor("inspire_amount");
                            String points = summary.getSummary().getInspireAmountText();
                            String percentage = currencyFormatter.formatPercent(pointValue);
                            paymentMethodModel.onTransactionResult(cartViewData, this.cartTotal);

                            // With the points option enabled and at least one selected item in the
                            // cart, the info text becomes the option's email.
                            // setErrorVisible(false) shows that text, because the argument goes
                            // straight to setHidden.
                            if (hasInspirePoints && !getSelectedInspireItems().isEmpty()) {
                                setPointsInfoText(inspirePointsOption.getEmail());
                                setErrorVisible(false);
                            } else if (getSelectedInspireItems().isEmpty()) {
                                setErrorVisible(true);
                            }

                            // "---" or an amount that is not at least zero makes the points amount
                            // unusable. NaN also fails the >= test. If the checkbox is on, an
                            // error is shown and the checkbox is hidden, and the label is then
                            // recomputed from the raw totals.
                            if (points.equals("---") || !(pointValue >= 0)) {
                                if(paymentSection.getPaymentInfo().getCheckbox().getOn()) {
                                    showPaymentError(messages.translate(ResourceKey.CHECKOUT_PAYMENT_POINTS_ERROR));
                                    setPointsCheckboxVisible(false);
                                }
                                updatePointsAmountText();
                            } else {
                                setPointsCheckboxLabel(messages.translate(ResourceKey.PAYMENT_WITH_INSPIRE_POINTS_CHECKBOX,
                                        points, percentage));
                            }
                        }
                    }

                    // onComplete runs before loading is cleared, on every emission, whatever the
                    // result. cancelSubmission uses this: its callback clears isSubmitting, so the
                    // setLoading(false) below then really enables the form.
                    if (onComplete != null) {
                        onComplete.run();
                    }

                    // While a submit is in flight, the loading state is left on so the form stays
                    // disabled until handleSubmitResult decides the outcome.
                    if(!isSubmitting) {
                        setLoading(false);
                    }
                });
    }

    private TextModel createErrorView() {
        // The error text starts hidden. showPaymentError reveals it, and cancelSubmitTimer hides
        // it and clears it.
        errorView = TextViewModel
                .builder()
                .hidden(true)
                .build();
        return errorView;
    }

    /**
     * The cart summary is cast to its concrete presenter to set the footer and push the new
     * summary. The method list is then re-derived from the same summary and the default method,
     * which drives updatePaymentMethodState again.
     */
    private void updatePaymentDetails(ProductDataImpl summary) {
        ((CartSummaryPresenter)cartSummary).setFooter(CartUtils.defaultStyle(true));
        ((CartSummaryPresenter)cartSummary).update(summary);

        paymentMethods.emitValue(CartUtils.rewardTypes(
                summary,
                getDefaultPaymentMethod()));
    }

    private ItemModel createLoadingOverlay() {
        // setLoading toggles this overlay: it is hidden when controls are enabled and shown while
        // loading or submitting.
        processingOverlay = ComponentFactory.createLoadingViewModel(true);
        return processingOverlay;
    }

    /**
     * Wallet payments fetch the totals again before opening the native sheet. A failed fetch
     * becomes a failed result for handleSubmitResult. A terminal one shows the tax-included
     * subtotal, the shipping and the grand total, with the fixed country "CA" and currency "CAD".
     * The callback carries the chosen wallet method.
     */
    private void submitWalletPayment(PaymentMethod paymentMethod) {
        checkoutService
                .getCartTotals()
                .doOnNext(getListener(), this, (response, presenter) -> {
                    if (response.hasErrors()) {
                        presenter.handleSubmitResult(new ValueResult<>(response.getErrors()));
                        return;
                    }

                    if (response.isTerminal()) {
                        CartTotal total = response.getValue();
                        PaymentView view = presenter.getValue();
                        // With no view attached, no sheet is shown and no result reaches
                        // handleSubmitResult.
                        if (view != null) {
                            view.showAmounts(
                                    total.getSubtotalTaxIncluded(),
                                    total.getShippingTaxIncluded(),
                                    total.getBaseGrandTotal(),
                                    "CA",
                                    "CAD",
                                    new PaymentResultCallback(this, paymentMethod));
                        }
                    }
                });
    }

    private RowModel createInspirePointsConditions() {
        // Tapping this row shows the INSPIRE_POINTS settings message, but only while
        // getValidateFields is true; see ConditionsClickAction.
        inspirePointsConditions = Row
                .builder()
                .setTitle(messages.translate(ResourceKey.MY_OFFERS_OFFER_CONDITIONS))
                .setTap(new ConditionsClickAction(this, PaymentSettingKind.INSPIRE_POINTS))
                .build();
        return inspirePointsConditions;
    }

    private Row createTermsCheckbox() {
        // Starts hidden. updatePaymentMethodState shows it only when a wallet is selected, and a
        // tap submits exactly like the submit button.
        termsCheckbox = Row
                .builder()
                .setHidden(true)
                .setTap(new SubmitClickAction(this))
                .build();
        return termsCheckbox;
    }

    private RowModel createOnlineSalesConditions() {
        // This row and the agreement row below both open the ONLINE_SALES message.
        onlineSalesConditions = Row
                .builder()
                .setTitle(messages.translate(ResourceKey.PAYMENT_ONLINE_SALES_CONDITIONS))
                .setTap(new ConditionsClickAction(this, PaymentSettingKind.ONLINE_SALES))
                .build();
        return onlineSalesConditions;
    }

    private RowModel createOnlineSalesAgreement() {
        onlineSalesAgreement = Row
                .builder()
                .setTitle(messages.translate(ResourceKey.PAYMENT_ONLINE_SALES_CONDITIONS_AGREEMENT))
                .setTap(new ConditionsClickAction(this, PaymentSettingKind.ONLINE_SALES))
                .build();
        return onlineSalesAgreement;
    }


    private CardPresenter createPaymentMethodModel() {
        // Cast to the implementation because the presenter calls its getStateFlow, getAmountValue,
        // getTotals and setAmountDue directly.
        this.paymentMethodModel = (CardPresenterImpl)viewModelProvider
                .create(CardPresenter.class);
        return paymentMethodModel;
    }

    /**
     * The initial method list depends on whether the limit rule applies. The checkbox's current
     * value is skipped; each later check or uncheck triggers a refresh from here. If it is checked
     * and the card is in APPLY_CARD, the gift card balance is checked once the refresh completes.
     */
    private PaymentSource createPaymentSection(ProductDataImpl summaryData) {
        List<PaymentMethod> paymentMethods;
        if (CartUtils.isLimitReached(checkoutRules, inspirePointsOption)) {
            paymentMethods = CartUtils.rewardTypes(summaryData, getDefaultPaymentMethod());
        } else {
            paymentMethods = createDefaultPaymentMethods();
        }

        paymentSection = new InspirePointsPayment(messages, currencyFormatter,
                paymentSettings, paymentMethods);

        paymentSection.getPaymentInfo()
                .getCheckbox()
                .observeValue(CheckboxProperties.IS_ON)
                .filter(new SkipCounter<>(1))
                .doOnNext(getListener(), this, (checked, presenter) -> {
                    refreshPaymentState(() -> {
                       if(checked && paymentMethodModel.getStateFlow().getValue() == CardPresenter.CardState.APPLY_CARD) {
                           presenter.validateGiftCardBalance();
                       }
                    });
                });

        return paymentSection;
    }

    private PaymentOptionView createPaymentMethodSelector() {
        // Cast to PaymentOptionModel so reset, setSelected and observeValue on the selected method
        // can be used.
        this.paymentMethodSelector = (PaymentOptionModel)viewModelProvider
                .create(PaymentOptionView.class);

        return paymentMethodSelector;
    }


    private ActionButtonModel createSubmitButton() {
        // The tap runs submitPayment through SubmitClickAction. Visibility and enabled state are
        // driven by updatePaymentMethodState and setLoading.
        this.submitButton = ActionButton
                .builder()
                .setTitle(messages.translate(ResourceKey.PAYMENT_SUBMIT_BUTTON))
                .setTap(new SubmitClickAction(this))
                .build();
        return submitButton;
    }

    private RowModel createPrivacyConditions() {
        this.privacyConditions = Row
                .builder()
                .setTitle(messages.translate(ResourceKey.PAYMENT_PRIVACY_TERMS))
                .setTap(new ConditionsClickAction(this, PaymentSettingKind.CONFIDENTIALITY_POLICY))
                .build();
        return this.privacyConditions;
    }

    private RowModel createSecureTransactionsInfo() {
        this.secureTransactionsInfo = Row
                .builder()
                .setTitle(messages.translate(ResourceKey.PAYMENT_SECURE_TRANSACTIONS))
                .setTap(new ConditionsClickAction(this, PaymentSettingKind.TRANSACTIONS_SECURITY))
                .build();
        return secureTransactionsInfo;
    }

    /**
     * Called from bind so repeated-attempt logging starts fresh for each screen.
     */
    private void clearSubmissionTimes() {
        lastSubmissionTimes.clear();
    }

    private void resetSubmission() {
        // Cancelling the timer also hides and clears any error text, and the card form state is
        // cleared before canSubmitPayment checks it.
        cancelSubmitTimer();
        getCreditCardForm().clearState();
    }

    /**
     * Called from bind, so a cart already paid on an earlier screen can be submitted again after a
     * new bind.
     */
    private void clearProcessedCartIds() {
        processedCartIds.clear();
    }

    /**
     * Tracks the attempt, then routes it. If every method is gift card or points, submitPaymentFor
     * handles it whatever the selector shows. Otherwise the selected type decides, and any type
     * not listed in the switch does nothing.
     */
    private void submitSelectedPayment() {
        PaymentMethodType selected = paymentMethodSelector
                .getPaymentMethodType();
        List<PaymentMethod> methods = paymentMethods.getValue();

        checkoutTracker.trackSearchResults(payableTotal, cartViewData, possibleInspirePointsTotal, selected, methods);

        if (PaymentMethods.allGiftOrPoints(methods)) {
            submitPaymentFor(methods);
            return;
        }

        switch (selected) {
            case APPLE_PAY -> submitWalletPayment(PaymentMethod.APPLE_PAY);
            case GOOGLE_PAY -> submitWalletPayment(PaymentMethod.GOOGLE_PAY);
            case EXISTING_CREDIT_CARD,
                    NEW_CREDIT_CARD -> submitCreditCardOrder();
            default -> {
            }
        }
    }

    /**
     * The checkbox model is written back into the payment info, and the info is set back on the
     * section, so the section receives the changed model.
     */
    private void updatePaymentPageState(CheckboxModel model) {
        FieldModel paymentInfo = (FieldModel) paymentSection.getPaymentInfo();
        paymentInfo.setCheckbox(model);
        paymentSection.setPaymentInfo(paymentInfo);
    }

    /**
     * Returns a one-element list holding only the provider's default method.
     */
    private List<PaymentMethod> createDefaultPaymentMethods() {
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        paymentMethods.add(getDefaultPaymentMethod());
        return paymentMethods;
    }

    /**
     * Shows the message, clears loading (controls stay disabled while isSubmitting is true), and
     * starts the timer that hides the message after SUBMIT_TIMEOUT_MILLIS.
     */
    private void showPaymentError(String message) {
        errorView.setHidden(false);
        errorView.setText(message);
        setLoading(false);
        startSubmitTimer();
    }

    /**
     * Steps run in order: purchases, then profile (only members go on, see createProfileCallback),
     * then cart and totals, then the points profile. A step that does not call bindValues ends the
     * chain.
     */
    private void fetchCartData() {
        setLoading(true);
        // Loading stays on until the profile step, the cart step or the points step clears it,
        // depending on where the chain stops.
        new SequentialOperation<>(Observable.class)
                .then(createCartFetchCallback())
                .then(createProfileCallback())
                .then(createPaymentDataCallback())
                .then(createInspireDataCallback())
                .start2();
    }


    /**
     * Sums price times quantity over the selected points items. For example, items at 10.0 × 2 and
     * 5.0 × 1 give 25.0, and the result is 0.0 when the points option is absent.
     */
    private double sumInspirePointsApplied() {
        if (!hasInspirePoints) {
            return 0.0;
        }

        double total = 0.0;
        for (CartItemBase item : getSelectedInspireItems()) {
            total += item.getPrice() * item.getQuantity();
        }
        return total;
    }

    /**
     * Compares the gift card balance on the cart data with the card presenter's amount. A balance
     * of 0 warns about the full amount. A balance of 20 against an amount of 50 warns with the
     * formatted 20. A balance of 60 shows no notice. A null balance throws on unboxing.
     */
    private void validateGiftCardBalance() {
        Double giftCardBalance = cartViewData.getGiftCardAmount();
        if(giftCardBalance == 0.00) {
            String message = messages.translate(ResourceKey.CHECKOUT_POINTS_GIFT_CARD_FULL_AMOUNT);
            SimpleMessage messageData = new SimpleMessage(message, NoticeType.CART_INSPIRE_GIFT_CARD_WARNING);
            notifier.setItem(messageData);

        } else if(giftCardBalance > 0.00 && giftCardBalance < paymentMethodModel.getAmountValue()) {
            String amount = currencyFormatter.formatPercent(giftCardBalance);

            String message = messages.translate(ResourceKey.CHECKOUT_POINTS_GIFT_CARD_PARTIAL_AMOUNT, amount);
            SimpleMessage messageData = new SimpleMessage(message, NoticeType.CART_INSPIRE_GIFT_CARD_WARNING);
            notifier.setItem(messageData);
        }
    }

    private void startSubmitTimer() {
        // Any earlier timer is cancelled first, so at most one hide timer is pending.
        Cancellables.cancelQuietly(submitTimer);
        submitTimer = timerFactory.create();
        // The listener receives the presenter when it fires and calls cancelSubmitTimer, which
        // hides the error text.
        submitTimer.schedule(new TimerListener<>(this) {
            @Override
            public void onTimeout(PaymentPresenter presenter) {
                presenter.cancelSubmitTimer();
            }
        }, SUBMIT_TIMEOUT_MILLIS);
        // Registered with getListener() next to the screen's other subscriptions.
        getListener().add(submitTimer);
    }

    private PaymentMethod getDefaultPaymentMethod() {
        // Maps the provider from defaultMethodProvider to a PaymentMethod. Every default list and
        // every rewardTypes call uses this method.
        return PaymentMethods.toPaymentMethod(defaultMethodProvider
                .getProvider());
    }

    private ResultPipeline<Void, Result<AccountDataBase>> createCartFetchCallback() {
        // First step of fetchCartData. It ignores its input and binds the purchases stream to the
        // callback, so the profile step receives a Result of AccountDataBase.
        return new ResultPipeline<>() {
            @Override
            public void process(Result<Void> viewResult,
                                PipelineCallback<Result<AccountDataBase>> callback) {
                bindValues(cartRepository.getPurchases(),
                        callback);
            }
        };
    }

    /**
     * Returns the cart items whose SKU matches one of the option's item ids, compared as strings.
     * For example, ids 123 and 456 match the SKUs "123" and "456". When the option is present, the
     * cart must be non-null.
     */
    private List<CartItemBase> getSelectedInspireItems() {
        if (!hasInspirePoints) {
            return Collections.emptyList();
        }

        List<String> selectedSkus = ObjectStream
                .of(inspirePointsOption.getItemIds())
                .map(Object::toString)
                .toList();

        return ObjectStream
                .of(cart.getItems())
                .filter(item -> selectedSkus.contains(item.getSku()))
                .toList();
    }

    private void cancelSubmission() {
        // The refresh callback clears loading and the flag, and then refreshPaymentState's own
        // setLoading(false) runs with isSubmitting false, which enables the form.
        refreshPaymentState(() -> {
            setLoading(false);
            isSubmitting = false;
        });
    }

    /**
     * grandTotal here is updatePointsAmountText's adjusted total, before any cap. Points applied
     * above zero switch the info text to the option email and show it.
     */
    private void applyInspirePointsDeposit(double grandTotal, double pointsApplied) {
        if (!hasInspirePoints) {
            return;
        }

        if (pointsApplied > 0.00) {
            setPointsInfoText(inspirePointsOption.getEmail());
            setErrorVisible(false);
        }

        double depositAmount = new OfferSavingsSummary(cartTotal)
                .getAmountFor("deposit");

        // Compares the total, less shipping and less the non-negative deposit, with zero. For
        // example, 25 − 5 − 20 = 0 hides the checkbox. A deposit of −3 is clamped to 0, giving 20,
        // so the checkbox stays shown.
        double adjustedTotal = Math.abs(
                grandTotal
                        - cartTotal
                        .getShippingTaxIncluded()
                        - Math.max(depositAmount, 0));

        // The 0.000001 tolerance treats tiny floating remainders as zero.
        // setInspirePointsAvailable(true) hides the checkbox.
        setInspirePointsAvailable(adjustedTotal < 0.000001);
    }

    /**
     * Cart step handler. Loading is cleared first, then errors from either half are shown, and the
     * cart, totals, summary and status are updated only when both halves are terminal.
     */
    private void onCartLoaded(Result<CartTotals> resultA,
                              Result<CartTotal> resultB) {
        setLoading(false);

        if (resultA.hasErrors()) {
            showPaymentError(errorMapper.resolveErrorCode(resultA.getErrors()));
        }
        if (resultB.hasErrors()) {
            showPaymentError(errorMapper.resolveErrorCode(resultB.getErrors()));
        }

        if (resultA.isTerminal() && resultB.isTerminal()) {
            // Terminal values are assigned as given, so a terminal result with no value sets the
            // field to null.
            cart = resultA.getValue();
            cartTotal = resultB.getValue();

            OrderSummary summary = new OrderSummary(cart, cartTotal);
            this.cartViewData = summary;
            updatePaymentDetails(new ProductDataImpl(cart, cartTotal, true));
            setStatus(cartSummary.getTotal());
        }
    }

    /**
     * Only a selected new credit card can refuse a submit, and it does so when the card form
     * reports it is not enabled. Gift card or points lists, wallets and any other type always
     * pass.
     */
    private boolean canSubmitPayment() {
        List<PaymentMethod> methods = paymentMethods.getValue();
        PaymentMethodType selected = paymentMethodSelector.getPaymentMethodType();

        if (PaymentMethods.allGiftOrPoints(methods)) {
            return true;
        }

        if (selected.isWallet()) {
            return true;
        }

        if (selected == PaymentMethodType.NEW_CREDIT_CARD) {
            return getCreditCardForm().isEnabled();
        }

        return true;
    }

    private void updatePointsCheckbox() {
        // Builds the checkbox label from the current totals. A negative amount shows "---" as the
        // percentage instead of a formatted value.
        CartSummaryView summary = new OfferSavingsSummary(cartTotal);
        double amount = summary.getAmountFor("inspire_amount");
        String pointsText = summary.getInspireAmountText();
        String percentage = amount >= 0 ? currencyFormatter.formatPercent(amount) : "---";

        if (hasInspirePoints && !getSelectedInspireItems().isEmpty()) {
            setPointsInfoText(inspirePointsOption.getEmail());
            setErrorVisible(false);
        }

        setPointsCheckboxLabel(messages.translate(ResourceKey.PAYMENT_WITH_INSPIRE_POINTS_CHECKBOX,
                pointsText, percentage));
    }

    /**
     * When the cart data has loyalty points or every method is points, all gift cards are removed
     * first. The card presenter always gets the current cart data and totals afterwards.
     */
    private void startCheckoutFlow() {

        if (!cartViewData.getLoyaltyPoints().isEmpty() || PaymentMethods.allInspirePoints(paymentMethods.getValue())) {
            ResultSource<GiftCardFlags> stream = cartRefreshService.removeAllGiftCards();
            stream.start();
            // The removal stream is started and then registered with getListener().
            getListener().add(stream);

            stream.getResults()
                    .serialize2()
                    .doOnNext(getListener(), this, (response, presenter) -> {
                        // A terminal response calls dismiss, which reloads cart and totals.
                        // Terminal is checked before errors, so errors on a terminal response are
                        // not shown.
                        if (response.isTerminal()) {
                            presenter.dismiss();
                            return;
                        }
                        if (response.hasErrors()) {
                            presenter.showPaymentError(errorMapper.resolveErrorCode(response.getErrors()));
                        }
                    });
        }

        paymentMethodModel.onTransactionResult(cartViewData, cartTotal);
    }

    /**
     * The balance is truncated to an int before the minimum check. For example, 450.9 becomes 450,
     * and with a minimum of 500 the user does not have enough points.
     */
    private void onInspirePointsLoaded(Registration data) {
        inspireData = data.getOnline();
        int points = (int) inspireData.getPointsBalance();
        double percentage = inspireData.getPointsEarned();
        int minimumPoints = PaymentLimits.minimumPointsAmount(paymentSettings);

        boolean hasEnoughPoints = points >= minimumPoints;

        setPointsSummaryText(messages.translate(ResourceKey.PAYMENT_TOTAL_AVAILABLE_INSPIRE_POINTS,
                        currencyFormatter.formatInt(points),
                        currencyFormatter.formatPercent(percentage)));

        // Not enough points: the info text names the minimum and is shown, the checkbox is hidden
        // (setInspirePointsAvailable(true) hides it), and the methods fall back to the default
        // only.
        if (!hasEnoughPoints) {
            setErrorVisible(false);
            setPointsInfoText(messages.translate(ResourceKey.PAYMENT_INSPIRE_POINTS_INFO_NO_ENOUGH_POINTS,
                    currencyFormatter.formatInt(minimumPoints)));
            setInspirePointsAvailable(true);
            paymentMethods.emitValue(createDefaultPaymentMethods());
            return;
        }

        // With points among the methods, the label comes from the totals. Otherwise
        // updatePointsAmountText computes it from the balance and the cart.
        if (PaymentMethods.containsInspirePoints(paymentMethods.getValue())) {
            updatePointsCheckbox();
        } else {
            updatePointsAmountText();
        }
    }

    private ResultPipeline<Registration, Void> createInspireDataCallback() {
        // Last step of fetchCartData. It never calls the callback. It hides the points section for
        // anyone not an active member and shows the checkbox only when the methods contain points.
        return new ResultPipeline<>() {
            @Override
            public void process(Result<Registration> viewResult,
                                PipelineCallback<Void> callback) {
                if (viewResult.isTerminal()) {
                    Registration data = viewResult.getValue();
                    onInspirePointsLoaded(data);
                    // Runs after onInspirePointsLoaded has set inspireData, together with
                    // userProfile from the profile step.
                    if (!isInspireActiveMember()) {
                        paymentSection.setHidden(true);
                    }
                    setPointsCheckboxVisible(PaymentMethods
                            .containsInspirePoints(paymentMethods.getValue()));
                }

                // Leaves loading on while a submit is in flight.
                if (!isSubmitting) {
                    setLoading(false);
                }
            }
        };
    }

    /**
     * shouldValidate is the limit-reached flag from bind. When it is false, the section is hidden
     * and no foreground observer is added here.
     */
    private void handleCheckoutResponse(NavigationRequest request, boolean shouldValidate) {
        if (!shouldValidate) {
            paymentSection.setHidden(true);
            return;
        }

        Registration data = (Registration) request
                .getParameters()
                .get("inspire_data");

        // Without points data in the request, only the foreground observer is started, and the
        // foreground reload can fill the data later.
        if (data == null) {
            observeAppForeground();
            return;
        }

        inspireData = data.getOnline();

        userProfile = (AccountDataBase) request
                .getParameters()
                .get("user_profile");
        // The section is shown or hidden only when both the profile and the points data came with
        // the request.
        if (userProfile != null && inspireData != null) {
            paymentSection.setHidden(!isInspireActiveMember());
        }

        onInspirePointsLoaded(data);
        observeAppForeground();
    }

    /**
     * adjusted = grand total − points applied + gift card amount, and the points figure is 1000
     * times that, truncated. For example, 50 − 10 + 0 = 40 gives 40000. With 25 points earned, the
     * cap gives 25 and 25000.
     */
    private void updatePointsAmountText() {
        if (inspireData == null) {
            return;
        }

        double points = inspireData.getPointsEarned();
        double grandTotal = cartTotal.getBaseGrandTotal();
        double pointsApplied = sumInspirePointsApplied();
        double adjustedTotal = grandTotal - pointsApplied + cartViewData.getGiftCardAmount();

        int pointsAmount = (int) (1000 * adjustedTotal);
        // Receives the uncapped adjusted total, so the hide-or-show decision ignores the cap
        // applied below.
        applyInspirePointsDeposit(adjustedTotal, pointsApplied);

        String percentage;
        // Caps at the earned value only when it is smaller. The percentage and the points count
        // shown then both follow the capped value.
        if (points < adjustedTotal) {
            adjustedTotal = Math.abs(points);
            pointsAmount = (int) (1000 * adjustedTotal);
        }

        percentage = currencyFormatter.formatPercent(adjustedTotal);

        setPointsCheckboxLabel(messages.translate(ResourceKey.PAYMENT_WITH_INSPIRE_POINTS_CHECKBOX,
                currencyFormatter.formatInt(pointsAmount), percentage));
    }

    private void handleSubmitResult(Result<PaymentResponse> result) {
        // The overlay is shown and the selector reset before any branch runs, whatever the
        // outcome.
        processingOverlay.setHidden(false);
        paymentMethodSelector.reset();

        PaymentResponse response = result.getValue();
        // The same key submitPayment uses for duplicate checks: the cart's total quantity, or null
        // when no cart is loaded.
        Integer cartId = cart != null ? cart.getTotalQuantity() : null;

        // A cancel from the wallet sheet reloads the cart and re-enables the form through
        // cancelSubmission.
        if (result.isCancelled()) {
            cancelSubmission();
            return;
        }

        if (result.isTerminal() && response != null) {
            if (response.isSuccess() && response.getOrderId() != null) {
                String orderId = response.getOrderId();
                if (cartId != null) {
                    // Recording the key makes submitPayment block any later submit with this key
                    // until the next bind.
                    processedCartIds.add(cartId);
                }

                setValidateFields(true);

                // With a view attached, it navigates to the confirmation card with the methods,
                // totals, shipping tier and selected type. Otherwise the lost navigation is only
                // logged.
                PaymentView view = getValue();
                if (view != null) {
                    view.showCard(new PaymentConfirmationContext(
                            response.getOrderId(),
                            paymentMethods.getValue(),
                            cartViewData,
                            possibleInspirePointsTotal,
                            cartTotal,
                            shippingTier,
                            paymentMethodSelector.getPaymentMethodType()
                    ));
                } else {
                    Integer cartIdForLog = cart != null ? cart.getTotalQuantity() : null;
                    String orderIdForLog = orderId;

                    errorLogger.notifyError(
                            SessionError.payment_processing_error,
                            String.format("CheckoutPaymentNavigationDelegate was null preventing navigateToOrderConfirmation. CartId=%s, OrderId=%s",
                                    cartIdForLog, orderIdForLog)
                    );
                }
            } else {
                String orderId = response.getOrderId();
                // A failed reply that still carries an order id gets its own log line before the
                // usual error handling.
                if (orderId != null && !orderId.isEmpty()) {
                    errorLogger.notifyError(
                            SessionError.payment_processing_error,
                            String.format("Error response contains OrderId=%s. CartId=%s, ErrorCode=%s - Backend failed but returned orderId",
                                    orderId, cartId, response.getErrorCode())
                    );
                }

                isSubmitting = false;
                String errorCode = response.getErrorCode();
                errorLogger.notifyError(
                        SessionError.payment_processing_error,
                        String.format("Displaying payment error to user. CartId=%s, ErrorCode=%s", cartId, errorCode)
                );
                // A reply without an order id and without an error code gets the unknown-error text.
                showPaymentError(errorCode != null ? errorCode : messages.translate(ResourceKey.ERROR_UNKNOWN_ERROR));
            }

            return;
        }

        // Reached by any result that is neither cancelled nor terminal with a response. The flag
        // is cleared so the next setLoading(false) can enable the form.
        isSubmitting = false;

        if (result.hasErrors()) {
            String orderId = null;
            PaymentResponse errorResponse = result.getValue();
            if (errorResponse != null) {
                orderId = errorResponse.getOrderId();
            }
            final String finalOrderId = orderId;
            boolean hasOrderId = finalOrderId != null && !finalOrderId.isEmpty();

            // One summary log line, then one line per error with its code and message.
            errorLogger.notifyError(
                    SessionError.payment_processing_error,
                    String.format("Payment operation failed. CartId=%s, ErrorCount=%s, OrderId=%s, HasOrderId=%s",
                            cartId, result.getErrors().size(), finalOrderId, hasOrderId)
            );

            for (OperationError error : result.getErrors()) {
                errorLogger.notifyError(
                        SessionError.payment_processing_error,
                        String.format("Payment error (code=%s): %s. CartId=%s, OrderId=%s",
                                error.getCode(), error.getMessage(), cartId, finalOrderId)
                );
            }
        }

        // The message is resolved from the result's errors even when hasErrors was false, and it
        // is shown through showPaymentError.
        String errorMessage = errorMapper.resolveErrorCode(result.getErrors());
        errorLogger.notifyError(
                SessionError.payment_processing_error,
                String.format("Displaying payment error to user. CartId=%s, ErrorMessage='%s'", cartId, errorMessage)
        );
        showPaymentError(errorMessage);
    }

    /**
     * Guards run in order: a missing cart blocks, an already processed key blocks, and only then
     * is loading turned on and the flag set.
     */
    private void submitPayment() {
        Integer cartId = cart != null ? cart.getTotalQuantity() : null;

        if (cartId == null) {
            errorLogger.notifyError(SessionError.payment_processing_error,
                    "Payment submission blocked: Cart ID is null.");
            showPaymentError(messages.translate(ResourceKey.CHECKOUT_PAYMENT_CART_UNAVAILABLE_ERROR));
            return;
        }

        if (processedCartIds.contains(cartId)) {
            errorLogger.notifyError(
                SessionError.payment_processing_error,
                String.format("DUPLICATE SUBMISSION BLOCKED: CartId=%s already in processedCartIds=%s",
                        cartId, processedCartIds.toString())
            );
            showPaymentError(messages.translate(ResourceKey.CHECKOUT_PAYMENT_CART_ALREADY_PROCESSED_ERROR));
            return;
        }

        setLoading(true);
        // Setting the flag before the refresh keeps refreshPaymentState from clearing loading, so
        // the form stays disabled until a result arrives.
        isSubmitting = true;

        long currentTime = System.currentTimeMillis();
        Long lastSubmissionTime = lastSubmissionTimes.get(cartId);
        // A repeat within any interval is only logged, with the milliseconds since the last
        // attempt. It does not block the submit.
        if (lastSubmissionTime != null) {
            long timeSinceLastSubmission = currentTime - lastSubmissionTime;
            errorLogger.notifyError(
                SessionError.payment_processing_error,
                String.format("DUPLICATE SUBMISSION ATTEMPT: CartId=%s, TimeSinceLastSubmission=%dms",
                        cartId, timeSinceLastSubmission)
            );
        }
        // The time is recorded before the eligibility check, so an attempt refused by
        // canSubmitPayment still counts as the last submission.
        lastSubmissionTimes.put(cartId, currentTime);

        resetSubmission();
        // A refused attempt clears the flag first, so setLoading(false) really re-enables the
        // form.
        if (!canSubmitPayment()) {
            isSubmitting = false;
            setLoading(false);
            return;
        }

        // Submits only after cart and totals are reloaded, so the chosen path sees current
        // amounts.
        refreshPaymentState(() -> {
            // Safety check: ensure cart still has items before processing payment
            if (cart == null || cart.getItems() == null || cart.getItems().isEmpty()) {
                showPaymentError(messages.translate(ResourceKey.CHECKOUT_PAYMENT_CART_ALREADY_PROCESSED_ERROR));
                isSubmitting = false;
                setLoading(false);
                return;
            }

            submitSelectedPayment();
        });
    }

    private ResultPipeline<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>, Registration> createPaymentDataCallback() {
        // Third step of fetchCartData. A terminal pair updates the cart and moves on to the points
        // profile. Anything else empties the method list, clears loading and ends the chain.
        return new ResultPipeline<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>, Registration>() {
            @Override
            public void process(Result<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> viewResult,
                                PipelineCallback<Registration> callback) {
                if (viewResult.isTerminal()) {
                    onCartLoaded(viewResult.getValue().getFirst(), viewResult.getValue().getSecond());
                    bindValues(inspirePointsProvider.loadProfile(), callback);
                } else {
                    System.out.println("Error fetching cart information");
                    paymentMethods.emitValue(new ArrayList<>());
                    setLoading(false);
                }
            }
        };
    }

    /**
     * Only an active member, or an INSCRIT customer while points data is not loaded yet, goes on to
     * load cart and totals. Everyone else gets the default method, a hidden points section, and the
     * chain stops.
     */
    private ResultPipeline<Result<AccountDataBase>, PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> createProfileCallback() {
        return new ResultPipeline<>() {
            @Override
            public void process(Result<Result<AccountDataBase>> viewResult,
                                PipelineCallback<PairCombiner.Pair<Result<CartTotals>, Result<CartTotal>>> callback) {
                // A missing profile result falls through to the default method and a hidden points
                // section.
                Result<AccountDataBase> result = viewResult.getValue();
                if (result != null) {
                    userProfile = result.getValue();

                    // On a first load, before any points data, a customer with INSCRIT status is
                    // enough. Once inspireData is set, the profile must pass
                    // isInspireActiveMember.
                    if (userProfile != null && (inspireData == null
                            ? userProfile.isCustomer(MembershipStatus.INSCRIT)
                            : isInspireActiveMember())) {
                        bindValues(checkoutService.observeCartAndTotals(), callback);
                        return;
                    }
                }

                paymentMethods.emitValue(createDefaultPaymentMethods());
                paymentSection.setHidden(true);
                setLoading(false);
            }
        };
    }

    private void cancelSubmitTimer() {
        // Besides stopping the timer, this hides the error text and clears it. The timer's own
        // callback relies on this to remove the message.
        Cancellables.cancelQuietly(submitTimer);
        errorView.setHidden(true);
        errorView.setText(null);
    }

    /**
     * Requires the INSCRIT status on the profile and a first item name on the points data equal to
     * "ACTIVE", compared case-sensitively. It is false while either value is missing.
     */
    private boolean isInspireActiveMember() {
        if (userProfile == null || inspireData == null) {
            return false;
        }

        final String status = CardUtils.getFirstItemName(inspireData);
        return userProfile.isCustomer(MembershipStatus.INSCRIT) && status != null && status.equals("ACTIVE");
    }


    private void updatePaymentMethodState() {
        // Reruns whenever the method list or the selected type changes. With NEW_CREDIT_CARD on a
        // mixed list, the billing form, the selector and the submit button are shown and the terms
        // row is hidden. With a wallet, the billing form and the submit button are hidden and the
        // terms row is shown.
        new PairCombiner<>(
                paymentMethods,
                paymentMethodSelector.observeValue(PaymentMethodPickerProperties.SELECTED_PAYMENT_METHOD))
                .doOnNext(getListener(), this, (result, presenter) -> {
                    List<PaymentMethod> methods = result.getFirst();
                    PaymentMethodType selected = result.getSecond();

                    final boolean isAllGiftOrPoints = PaymentMethods
                            .allGiftOrPoints(methods);

                    final boolean isCreditCardSelected = selected == PaymentMethodType.NEW_CREDIT_CARD;
                    // The billing form shows only for a new card, and never when the methods are
                    // all gift card or points.
                    presenter.billingAddressView.setHidden(!isCreditCardSelected || isAllGiftOrPoints);

                    final boolean isAllInspirePoint = PaymentMethods
                            .allInspirePoints(methods);
                    presenter.paymentMethodModel.setHidden(isAllInspirePoint);

                    // An all gift card or points list needs no choice, so the selector is hidden.
                    presenter.paymentMethodSelector.setHidden(isAllGiftOrPoints);

                    // setIsHidden receives the wallet flag, so the button hides when a wallet is
                    // selected. The terms row below takes its place with the opposite flag.
                    boolean enableSubmitButton = selected.isWallet() && !isAllGiftOrPoints;
                    presenter.submitButton.setIsHidden(enableSubmitButton);

                    boolean enableTermsCheckbox = selected.isWallet() && !isAllGiftOrPoints;
                    presenter.termsCheckbox.setHidden(!enableTermsCheckbox);
                });
    }

    private String getExpiryMonth(String expiryDate) {
        // Expects "MM/YY" text, for example "08/27" gives "08". Text shorter than two characters
        // throws StringIndexOutOfBoundsException.
        return expiryDate.substring(0, 2);
    }

    private String getExpiryYear(String expiryDate) {
        // Takes characters three and four, for example "08/27" gives "27", so the text must be at
        // least five characters long.
        return expiryDate.substring(3, 5);
    }

    /**
     * An all-points list submits as INSPIRE_POINTS. Otherwise a list with a gift card submits as
     * GIFT_CARD, and any other list sends nothing.
     */
    private void submitPaymentFor(List<PaymentMethod> methods) {
        if (PaymentMethods.allInspirePoints(methods)) {
            orderSubmitter
                    .submitOrder(Preconditions.checkNotNull(billingInfo), PaymentMethod.INSPIRE_POINTS)
                    .doOnNext(subscriptions, this, (viewResult, presenter) -> presenter.handleSubmitResult(viewResult));
            return;
        }

        if (PaymentMethods.containsGiftCard(methods)) {
            orderSubmitter
                    .submitOrder(Preconditions.checkNotNull(billingInfo), PaymentMethod.GIFT_CARD)
                    .doOnNext(subscriptions, this, (viewResult, presenter) -> presenter.handleSubmitResult(viewResult));
        }
    }

    private void observeAppForeground() {
        // distinctUntilChanged2 drops repeated lifecycle states, so only a change into FOREGROUND
        // reloads the data. Each call adds one more subscription.
        appState.getLifecycle()
                .distinctUntilChanged2()
                .filter(Predicates.of(AppState.Lifecycle.FOREGROUND))
                .doOnNext(getListener(), this, (i, presenter) -> presenter.fetchCartData());
    }

    private void submitCreditCardOrder() {
        // Non-digits are removed from the card number. Preconditions throws NullPointerException
        // if any field text is null, and the expiry text is read twice, once for the month and
        // once for the year.
        orderSubmitter.submitCard(
                        Preconditions.checkNotNull(TextUtils.digitsOnly(getCreditCardForm()
                                .getCardNumberField()
                                .getText())),
                        getExpiryMonth(Preconditions.checkNotNull(getCreditCardForm()
                                .getExpiryField().getText())),
                        getExpiryYear(Preconditions.checkNotNull(getCreditCardForm()
                                .getExpiryField()
                                .getText())),
                        Preconditions.checkNotNull(getCreditCardForm()
                                .getCvvField().getText()),
                        Preconditions.checkNotNull(billingInfo)
                )
                .doOnNext(subscriptions, this, (result, presenter) -> {
                    presenter.handleSubmitResult(result);
                });
    }

    void setPaymentMethodEnabled(boolean enabled) {
        // Reads the card presenter's totals model as a checkbox, changes its enabled flag and sets
        // it back, so the presenter receives the changed model.
        CheckboxModel model = (CheckboxModel) paymentMethodModel
                .getTotals();
        model.setEnabled(enabled);
        paymentMethodModel.setTotals(model);
    }

    void setPaymentConditionsEnabled(boolean enabled) {
        // The same read, change and write-back pattern applied to the amount-due row.
        Row model = (Row) paymentMethodModel
                .getAmountDue();
        model.setEnabled(enabled);
        paymentMethodModel.setAmountDue(model);
    }

    @Override
    public void dismiss() {
        // Only reloads cart and totals here. startCheckoutFlow calls it once the gift cards are
        // removed.
        refreshPaymentState(null);
    }

    /**
     * The argument goes straight to setHidden, so false shows the points info text and true hides
     * it.
     */
    void setErrorVisible(boolean hidden) {
        TextViewModel action = (TextViewModel) paymentSection.getDefaultAction();
        action.setHidden(hidden);
        paymentSection.setDefaultAction(action);
    }

    void setPointsInfoText(String text) {
        ((TextViewModel) paymentSection
                .getDefaultAction())
                .setText(text);
    }

    void setPointsSummaryText(String points) {
        TextViewModel action = (TextViewModel) paymentSection.getAction();
        action.setText(points);
        paymentSection.setAction(action);
    }

    /**
     * Changes the enabled flag, not the checked state. setLoading uses it to lock the points
     * checkbox.
     */
    void setInspirePointsChecked(boolean available) {
        CheckboxModel model = (CheckboxModel) paymentSection.getPaymentInfo().getCheckbox();
        model.setEnabled(available);
        updatePaymentPageState(model);
    }

    void setInspirePointsAvailable(boolean available) {
        CheckboxModel model = (CheckboxModel) paymentSection.getPaymentInfo().getCheckbox();
        // The argument goes straight to setHidden, so true hides the checkbox.
        model.setHidden(available);
        updatePaymentPageState(model);
    }

    void setPointsCheckboxVisible(boolean available) {
        CheckboxModel model = (CheckboxModel) paymentSection.getPaymentInfo().getCheckbox();
        // The inverse of setInspirePointsAvailable: true shows the checkbox.
        model.setHidden(!available);
        updatePaymentPageState(model);
    }

    @Override
    public void setValue(PaymentView view) {
        super.setValue(view);
        // After the view is attached, the card presenter gets this presenter as its value.
        paymentMethodModel.setValue(this);
    }

    void setPointsCheckboxLabel(String text) {
        CheckboxModel model = (CheckboxModel) paymentSection.getPaymentInfo().getCheckbox();
        model.setCheckboxText(text);
        updatePaymentPageState(model);
    }

    @Override
    public void showMessage(String message) {
        PaymentView view = getValue();
        // With no view attached, the message is dropped.
        if (view != null) {
            view.showMessage(message);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading(false) while a submit is in flight still counts as submitting, so nothing is
        // enabled until isSubmitting is cleared.
        final boolean submitting = loading || isSubmitting;
        final boolean shouldEnable = !submitting;

        // Turning validation off while busy also stops ConditionsClickAction from showing
        // messages.
        setValidateFields(shouldEnable);
        processingOverlay.setHidden(shouldEnable);
        inspirePointsConditions.setEnabled(shouldEnable);
        setInspirePointsChecked(shouldEnable);
        setPaymentMethodEnabled(shouldEnable);
        setPaymentConditionsEnabled(shouldEnable);
        submitButton.setIsLoading(submitting);
        submitButton.setIsEnabled(shouldEnable);
        termsCheckbox.setEnabled(shouldEnable);
        // The selector and the card form receive the submitting flag itself, while every other
        // control receives its inverse.
        paymentMethodSelector.setSelected(submitting);
        getCreditCardForm().setEnabled(submitting);
        onlineSalesConditions.setEnabled(shouldEnable);
        onlineSalesAgreement.setEnabled(shouldEnable);
        privacyConditions.setEnabled(shouldEnable);
        secureTransactionsInfo.setEnabled(shouldEnable);
    }

    @Override
    public void bind(NavigationRequest request) {

        // Each parameter is cast directly, so a missing key gives null and a value of another type
        // throws ClassCastException.
        billingInfo = ((ShippingAddress) request
                .getParameters()
                .get("billing"));

        String total = (String) request
                .getParameters()
                .get("total");

        cart = ((CartTotals) request
                .getParameters()
                .get("cart_response"));

        cartViewData = (CartDisplayData) request
                .getParameters()
                .get("cart_view_data");

        cartTotal = (CartTotal) request
                .getParameters()
                .get("cart_total");

        shippingTier = ((CheckoutTracker.DeliveryMethod) request
                .getParameters()
                .get("shipping_tier"));

        possibleInspirePointsTotal = ((Integer) request
                .getParameters()
                .get("possible_inspire_points_total"));

        // New screen state: no processed carts, no submission times, not submitting.
        clearProcessedCartIds();
        clearSubmissionTimes();
        isSubmitting = false;

        ProductDataImpl summary = new ProductDataImpl(cart, cartTotal, true);
        // cartTotal must be present in the request, or this line throws NullPointerException.
        payableTotal = cartTotal.getSubtotalTaxIncluded();

        cartSummary = viewModelProvider
                .create(CartSummaryContract.class, summary);

        inspirePointsOption = paymentSettings
                .getSetting(PaymentSettingKind.INSPIRE_POINTS_PAYMENT);

        hasInspirePoints = inspirePointsOption != null;

        // When the limit rule applies, the methods come from the summary as in
        // updatePaymentDetails. Otherwise only the default method is offered.
        boolean hasLimitReached = CartUtils.isLimitReached(checkoutRules, inspirePointsOption);

        List<PaymentMethod> methods = new ArrayList<>();
        if (hasLimitReached) {
            methods = CartUtils.rewardTypes(summary, getDefaultPaymentMethod());
        } else {
            methods.add(getDefaultPaymentMethod());
        }

        // The create methods assign the fields that setLoading, updatePaymentMethodState and the
        // handlers use later, so the builder must run before any of them.
        newBuilder()
                .setTitle(messages.translate(ResourceKey.CHECKOUT_PAYMENT_TITLE))
                .setTitle3(createLoadingOverlay())
                .setPrice(cartSummary)
                .setCheckboxModel(createPaymentMethodModel())
                .setPaymentDetails(createPaymentMethodSelector())
                .setCreditCardInfo(createBillingAddressView())
                .setAgreementRow(createOnlineSalesAgreement())
                .setTitleLabel(ComponentFactory
                        .textOfKey(messages,
                                ResourceKey.PAYMENT_SHOP_WITH_CONFIDENCE))
                .setBackAction(createOnlineSalesConditions())
                .setCancelAction(createPrivacyConditions())
                .setSkipAction(createSecureTransactionsInfo())
                .setStatus(ComponentFactory.createLabelPairFromKey(
                        messages,
                        ResourceKey.SHOPPING_CART_TOTAL,
                        total))
                .setPaymentOptions(createSubmitButton())
                .setInfoLabel(createErrorView())
                .setTitle(messages.translate(ResourceKey.PAYMENT_TITLE))
                .setSubtitleLabel(ComponentFactory.textOf(
                        messages.translate(ResourceKey.PAYMENT_WITH_INSPIRE_POINTS_LABEL)))
                .setNextAction(createInspirePointsConditions())
                .setDoneAction(createTermsCheckbox())
                .setPaymentMethodType(createPaymentSection(summary))
                .apply();

        // Replaces the initial empty list now that the section and the selector exist.
        paymentMethods.emitValue(methods);

        checkoutTracker.trackCheckoutStep(
                CheckoutTracker.CheckoutStep.PAYMENT);

        // Runs after the builder, because it hides or shows paymentSection and may update the
        // points labels.
        handleCheckoutResponse(request, hasLimitReached);
        startCheckoutFlow();
        observeAppForeground();
        updatePaymentMethodState();
        getListener().add(subscriptions);

        // Any change to the payment settings makes the card presenter refresh its card.
        paymentSettings.getChanges()
                .doOnNext(getListener(), this, (paymentMethod, presenter) -> {
                    paymentMethodModel.refreshCard();
                });
    }

    /**
     * Shows the settings message for one kind when its row is tapped.
     */
    private static class ConditionsClickAction extends
            ValueUpdater<PaymentPresenter, PaymentView> {

        private final PaymentSettingKind kind;

        public ConditionsClickAction(PaymentPresenter presenter, PaymentSettingKind kind) {
            super(presenter);
            this.kind = kind;
        }

        @Override
        protected void onValueChanged(PaymentPresenter presenter,
                                      PaymentView view) {
            // setLoading turns validate fields off while busy, so taps during loading or
            // submitting show nothing.
            if (presenter.getValidateFields()) {
                view.showMessage(presenter.paymentSettings.getMessage(kind));
            }
        }
    }

    /**
     * Shared by the submit button and the terms row. Both start submitPayment.
     */
    private static class SubmitClickAction extends ClickHandler<PaymentPresenter> {

        public SubmitClickAction(PaymentPresenter presenter) {
            super(presenter);
        }

        @Override
        protected void onClick(PaymentPresenter presenter) {
            presenter.submitPayment();
        }
    }

    /**
     * Receives the wallet sheet's outcome. delegate.get() may return null, and each callback then
     * does nothing.
     */
    private static class PaymentResultCallback implements PaymentCallback {

        private final Wrapper<PaymentPresenter> delegate;
        private final PaymentMethod paymentMethod;

        PaymentResultCallback(PaymentPresenter delegate, PaymentMethod paymentMethod) {
            this.delegate = new Wrapper<>(delegate);
            this.paymentMethod = paymentMethod;
        }

        @Override
        public void onCancel() {
            PaymentPresenter presenter = delegate.get();
            if (presenter != null) {
                // A cancelled result makes handleSubmitResult reload the cart and clear the
                // submitting state.
                presenter.handleSubmitResult(ValueResult.cancelled());
            }
        }

        @Override
        public void onConfirm(Boolean preMintOcc, String cardNumber, String cardExpiryMonth, String cardExpiryYear) {
            PaymentPresenter presenter = delegate.get();

            // Proceeds only when preMintOcc is true, a card number is present, and at least one
            // expiry part is present. For example, a month of null with a year present still
            // submits. A null preMintOcc throws on unboxing, and any other case reports failure
            // code 404.
            if (preMintOcc && cardNumber != null && (cardExpiryMonth != null || cardExpiryYear != null)) {
                if(presenter != null) {
                    presenter.submitOrder(cardNumber, cardExpiryMonth, cardExpiryYear, paymentMethod);
                }
            } else {
                if(presenter != null) {
                   presenter.handleSubmitResult(ValueResult.failure(404, "Error processing payment"));
                }
            }
        }
    }
}
