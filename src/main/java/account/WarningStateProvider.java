package account;

import app.lazy.ContextualBase;

/** Provides the app's clock (CheckoutRules); DateProvider holds no state. */
public final class WarningStateProvider extends ContextualBase<DateProvider> {

    @Override
    public DateProvider get() {
        return new DateProvider();
    }
}
