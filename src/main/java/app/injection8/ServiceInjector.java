package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import injection.InjectionScopeFactory;

public final class ServiceInjector extends b_2<LimitationChecker> {
    public ServiceInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(LimitationChecker target) {
        // Field names differ from the type keys: dateTimeService gets PaymentSettings,
        // messageService CheckoutRules, resourceService PurchaseView. No delegation follows.
        target.dateTimeService = scope.j(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.create());
        target.messageService = scope.j(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.create());
        target.resourceService = scope.j(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.create());
    }
}
