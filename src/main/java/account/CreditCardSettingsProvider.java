/*
 * Builds a new CreditCardSettings on every get() call from the PaymentSettings resolved in the
 * context's default scope.
 */
package account;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import payment.PaymentSettings;

import injection.InjectionScopeFactory;

public final class CreditCardSettingsProvider extends ContextualBase<CreditCardSettings> {
    @Override
    public CreditCardSettings get() {
        return new CreditCardSettings(this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()));
    }
}
