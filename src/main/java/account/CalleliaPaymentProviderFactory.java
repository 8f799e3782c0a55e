/*
 * Creates a new CalleliaPaymentProvider on each get call.
 */
package account;

import app.lazy.ContextualBase;

public final class CalleliaPaymentProviderFactory extends ContextualBase<CalleliaPaymentProvider> {

    @Override
    public CalleliaPaymentProvider get() {
        return new CalleliaPaymentProvider();
    }
}
