/*
 * Fills six fields of an OrderSummary from the default scope, each resolved by its class key:
 * translator from Translator, labels from ValueFormatter, offerFormatter from StringMapper, rules
 * from PaymentSettings, discounts from SessionService and deliveryRules from CheckoutRules. The
 * field names differ from their types, so any change must follow the type keys.
 */
package app.store;

import app.account.CheckoutRules;
import app.account.SessionService;
import app.account.StringMapper;
import app.account.ValueFormatter;
import i18n.Translator;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;
import app.typekey.TypeKeys;

public final class ServiceInjector extends com.dralanor.itch.core.MembersInjector<OrderSummary> {
    public ServiceInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(OrderSummary target) {
        target.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        target.labels = scope.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
        target.offerFormatter = scope.get(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope());
        target.rules = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
        target.discounts = scope.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope());
        target.deliveryRules = scope.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope());
    }
}
