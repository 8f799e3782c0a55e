/*
 * Declares three payment submissions, each yielding a stream of Result<PaymentResponse>: one by
 * payment method, one with a gift card number, PIN and recipient, and one with card number, expiry
 * and CVV.
 */
package app.account;

import app.address.ShippingAddress;
import app.model4.PaymentMethod;
import app.purchase.PaymentResponse;
import app.task.Result;
import reactive3.Observable;

/** Sends an order's payment to the gateway of the active provider. */
public interface OrderSubmitter {
    Observable<Result<PaymentResponse>> submitGiftCard(String giftCardNumber, PaymentMethod paymentMethod, String pin, String recipient, ShippingAddress address);

    Observable<Result<PaymentResponse>> submitOrder(ShippingAddress address, PaymentMethod paymentMethod);

    Observable<Result<PaymentResponse>> submitCard(String cardNumber, String expiryMonth, String expiryYear, String cvv, ShippingAddress address);
}
