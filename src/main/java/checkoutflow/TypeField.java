package checkoutflow;

import app.account.NativePaymentService;
import javax.inject.Inject;

/**
 * Holds the native payment service that the itch scope sets through TypeFieldInjector.
 */
public class TypeField {
    @Inject
    public NativePaymentService nativePaymentService;
}
