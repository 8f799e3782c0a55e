/*
 * Display operations: three amounts with two texts and a PaymentCallback for the answer, a
 * confirmation card, or a message.
 */
package app.payment;


public interface PaymentView {
    void showAmounts(double firstAmount, double secondAmount, double thirdAmount, String firstText, String secondText, PaymentCallback callback);

    void showCard(PaymentConfirmationContext paymentConfirmationContext);

    void showMessage(String message);
}
