/*
 * Payment method choices, each with a label; both credit card kinds share the label "credit card",
 * and isWallet is true only for APPLE_PAY and GOOGLE_PAY.
 */
package app.payment;

public enum PaymentMethodType {
    NONE(""),
    APPLE_PAY("apple pay"),
    GOOGLE_PAY("google pay"),
    NEW_CREDIT_CARD("credit card"),
    EXISTING_CREDIT_CARD("credit card");
    
    private final String label;

    PaymentMethodType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isWallet() {
        return this == APPLE_PAY || this == GOOGLE_PAY;
    }
}
