/*
 * The three checkout steps in declaration order: cart, summary, confirmation.
 */
package app.model4;

public enum CheckoutStep {
    CART, SUMMARY, CONFIRMATION
}
