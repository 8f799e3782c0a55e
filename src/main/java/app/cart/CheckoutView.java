/*
 * One-method contract that CheckoutPresenter implements to send its current request to its
 * listener.
 */
package app.cart;

public interface CheckoutView {
    void refreshSummary();
}
