/*
 * Supplies an AvailabilityState; each call to get builds a new one from three services looked up
 * in the default scope.
 */
package account;

import app.account.CheckoutRules;
import app.account.DeviceInfoProvider;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

public final class AvailabilityStateProvider extends ContextualBase<AvailabilityState> {

    @Override
    public AvailabilityState get() {
        // The CheckoutRules passed second serves as the clock for each setting's date window
        // check.
        return new AvailabilityState(
                this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(DeviceInfoProvider.class), InjectionScopeFactory.defaultScope()));
    }
}
