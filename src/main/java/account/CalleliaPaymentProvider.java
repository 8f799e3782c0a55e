package account;

import app.account.PaymentProviderType;
import app.account.PaymentMethodProvider;

/**
 * Always reports the same fixed provider and holds no state.
 */
public class CalleliaPaymentProvider implements PaymentMethodProvider {

    @Override
    public PaymentProviderType getProvider() {
        return PaymentProviderType.CALLELIA;
    }
}
