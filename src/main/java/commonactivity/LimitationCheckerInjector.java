package commonactivity;

import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

/**
 * Fills the injected fields of LimitationChecker (resourceService, dateTimeService, messageService) from the scope.
 */
public final class LimitationCheckerInjector extends MembersInjector<LimitationChecker> {

    public LimitationCheckerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(LimitationChecker target) {
        target.resourceService = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.create());
        target.dateTimeService = scope.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.create());
        target.messageService = scope.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.create());
    }
}
