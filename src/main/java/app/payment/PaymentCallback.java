/*
 * Reports the user's answer to a payment prompt: cancel or confirm.
 */
package app.payment;

public interface PaymentCallback {
    void onCancel();

    void onConfirm(Boolean flag, String firstText, String secondText, String thirdText);
}
