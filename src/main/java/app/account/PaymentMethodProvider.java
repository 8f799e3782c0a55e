package app.account;

/** Which gateway card payments go through. */
public interface PaymentMethodProvider {
    PaymentProviderType getProvider();
}
