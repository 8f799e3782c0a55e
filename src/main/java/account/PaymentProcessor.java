/*
 * Routes each payment to the gateway factory for the selected provider and passes every started
 * payment through runPayment. runPayment starts the result source and adds a listener that records
 * a purchase and reloads the cart on a terminal successful result with an order id. It then
 * returns the same results observable. Gift cards always use the gift card factory, and orders use
 * the confirm-order factory for either supported provider. Card payments pick the Callelia or
 * Norterex factory. An unsupported provider gets an immediate 404 failure, and no source is
 * started.
 */
package account;

import kiosk.KioskScoped;

import app.account.CartService;
import app.account.OrderSubmitter;
import app.account.PaymentMethodProvider;
import app.account.PaymentProviderType;
import app.account.RatingTracker;

import app.address.ShippingAddress;

import app.model.CalleliaConfig;

import app.model4.PaymentMethod;

import app.purchase.ConfirmOrder.ConfirmOrderFactory;
import app.purchase.GiftCardPurchase.GiftCardPurchaseFactory;
import app.purchase.PaymentResponse;

import app.task.Result;
import app.task.ResultSource;
import app.task.ValueResult;

import callelia.injection.CalleliaTokenizer.CalleliaTokenizerFactory;

import reactive3.JustObservable;
import reactive3.Observable;

import payment.BamboraGateway.BamboraGatewayFactory;

import payment.PaymentSettings;

/**
 * A {@link OrderSubmitter} that submits card, gift card and order payments through the configured payment provider.
 */
@KioskScoped
public class PaymentProcessor implements OrderSubmitter {

    /**
     * Dependencies are assigned by role, so the Norterex and Callelia factories arrive in the
     * reverse order of these fields; see the constructor.
     */
    private final CalleliaTokenizerFactory calleliaGateway;
    private final BamboraGatewayFactory norterexGateway;
    /**
     * Used only by submitGiftCard, whatever the provider.
     */
    private final GiftCardPurchaseFactory tokenPaymentGateway;
    /**
     * Used by submitOrder for both supported providers.
     */
    private final ConfirmOrderFactory walletGateway;
    private final CartService cartSession;
    private final RatingTracker paymentListener;
    private final PaymentSettings settingsProvider;
    /**
     * Read on every submit, so a provider change applies to the next payment.
     */
    private final PaymentMethodProvider providerSelector;

    public PaymentProcessor(BamboraGatewayFactory norterexFactory,
                            CalleliaTokenizerFactory calleliaFactory,
                            GiftCardPurchaseFactory giftCardFactory,
                            ConfirmOrderFactory confirmOrderFactory,
                            CartService cartSession,
                            RatingTracker paymentListener,
                            PaymentSettings settingsProvider,
                            PaymentMethodProvider providerSelector) {
        this.calleliaGateway = calleliaFactory;
        this.norterexGateway = norterexFactory;
        this.tokenPaymentGateway = giftCardFactory;
        this.walletGateway = confirmOrderFactory;
        this.cartSession = cartSession;
        this.paymentListener = paymentListener;
        this.settingsProvider = settingsProvider;
        this.providerSelector = providerSelector;
    }

    /**
     * start() is called before the results are read and listened to. The caller gets the same
     * observable the listener is on.
     */
    private Observable<Result<PaymentResponse>> runPayment(ResultSource<PaymentResponse> resultSource) {
        resultSource.start();
        Observable<Result<PaymentResponse>> results = resultSource.getResults();
        PaymentProcessor processor = this;
        // This listener is its own subscription, separate from whatever the caller subscribes, and
        // it holds the purchase-recording and cart-reload side effects.
        results.subscribeOn((subscription, result) -> {
            // Every check must pass. A non-terminal, failed or order-less result triggers nothing,
            // so recordPurchase runs only for a successful terminal result with an order id.
            if (result != null && result.isTerminal() && result.getValue() != null
                    && result.getValue().isSuccess() && result.getValue().getOrderId() != null) {
                processor.paymentListener.recordPurchase();
                processor.cartSession.loadCart();
            }
        });
        return results;
    }

    @Override
    public Observable<Result<PaymentResponse>> submitGiftCard(String giftCardNumber, PaymentMethod paymentMethod, String pin, String recipient, ShippingAddress address) {
        return runPayment(tokenPaymentGateway.create(giftCardNumber, paymentMethod, pin, recipient, address));
    }

    @Override
    public Observable<Result<PaymentResponse>> submitOrder(ShippingAddress address, PaymentMethod paymentMethod) {
        // Orders use the same factory for NORTEREX and CALLELIA. Any other provider fails without
        // starting a source.
        if (providerSelector.getProvider() == PaymentProviderType.NORTEREX || providerSelector.getProvider() == PaymentProviderType.CALLELIA) {
            return runPayment(walletGateway.create(address, paymentMethod));
        }
        return JustObservable.of(ValueResult.failure(404, "Payment provider not implemented"));
    }

    @Override
    public Observable<Result<PaymentResponse>> submitCard(String cardNumber, String expiryMonth, String expiryYear, String cvv, ShippingAddress address) {
        // The same failure code is used by both early returns below.
        final Integer notFound = 404;
        if (providerSelector.getProvider() == PaymentProviderType.CALLELIA) {
            CalleliaConfig config = settingsProvider.getSettings().getUserPreferences();
            // Without a Callelia config there is no API key, so this returns a failure instead of
            // starting a payment.
            if (config == null) {
                return JustObservable.of(ValueResult.failure(notFound, "Callelia config not found"));
            }
            // Callelia takes expiry as one concatenated string: month "07" and year "27" become
            // "0727". No separator or padding is added here.
            return runPayment(calleliaGateway.create(cardNumber, expiryMonth + expiryYear, cvv, config.getApiKey(), address));
        }
        else if (providerSelector.getProvider() == PaymentProviderType.NORTEREX) {
            // Norterex receives month and year as separate values.
            return runPayment(norterexGateway.create(cardNumber, expiryMonth, expiryYear, cvv, address));
        }
        return JustObservable.of(ValueResult.failure(notFound, "Payment provider not implemented"));
    }
}
