package account;

import app.model4.PaymentMethod;
import app.account.PaymentMethodProvider;

/**
 * Always reports the same fixed PaymentMethod constant and holds no state.
 */
public class CalleliaPaymentProvider implements PaymentMethodProvider {

    @Override
    public PaymentMethod getPaymentMethod() {
        return PaymentMethod.CALLELIA;
    }
}
