package app.account;

/** The card payment gateways the app can pay through. */
public enum PaymentProviderType {
    NORTEREX,
    CALLELIA
}
