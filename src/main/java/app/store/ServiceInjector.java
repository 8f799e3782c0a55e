package app.store;

import app.account.CheckoutRules;
import app.account.SessionService;
import app.account.StringMapper;
import app.account.ValueFormatter;
import i18n.Translator;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;
import app.typekey.TypeKeys;

/**
 * Fills the six dependency fields of OrderSummary, each from the default scope.
 */
public final class ServiceInjector extends com.dralanor.itch.core.b_2<OrderSummary> {
    public ServiceInjector(com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(OrderSummary target) {
        target.translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        target.labels = scope.j(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope());
        target.offerFormatter = scope.j(TypeKeys.forClass(StringMapper.class), InjectionScopeFactory.defaultScope());
        target.rules = scope.j(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
        // Field names do not follow the injected types, e.g. rules receives PaymentSettings and
        // discounts receives SessionService; go by the type key when changing one.
        target.discounts = scope.j(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope());
        target.deliveryRules = scope.j(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope());
    }
}
