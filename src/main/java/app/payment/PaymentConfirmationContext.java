package app.payment;

import app.analytics3.CheckoutTracker;
import app.cart.model.CartTotal;
import app.model4.CartDisplayData;
import app.model4.PaymentMethod;
import java.io.Serializable;
import java.util.List;

/**
 * A placed order as the confirmation screen and the purchase tracking read it. It travels in an
 * intent extra, so it and everything it holds are Serializable.
 */
public class PaymentConfirmationContext implements Serializable {
    public final String transactionId;
    public final List<PaymentMethod> paymentMethods;
    public final CartDisplayData cart;
    public final Integer pointsValue;
    public final CartTotal totals;
    public final CheckoutTracker.DeliveryMethod shippingTier;
    public final PaymentMethodType paymentType;

    public PaymentConfirmationContext(String transactionId, List<PaymentMethod> paymentMethods,
            CartDisplayData cart, Integer pointsValue, CartTotal totals,
            CheckoutTracker.DeliveryMethod shippingTier, PaymentMethodType paymentType) {
        this.transactionId = transactionId;
        this.paymentMethods = paymentMethods;
        this.cart = cart;
        this.pointsValue = pointsValue;
        this.totals = totals;
        this.shippingTier = shippingTier;
        this.paymentType = paymentType;
    }
}
