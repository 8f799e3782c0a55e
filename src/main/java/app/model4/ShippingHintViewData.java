package app.model4;

/**
 * Typed data of the login popup; the hint is the shipping line it shows, or null.
 */
public interface ShippingHintViewData extends Typed {
    String getHint();
}
