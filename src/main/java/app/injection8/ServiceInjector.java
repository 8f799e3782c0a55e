/*
 * Fills three fields of a LimitationChecker from the scope, each lookup keyed by a class token and
 * given its own InjectionScopeFactory.create() argument. AccountActivityInjector reads a
 * LimitationChecker from the scope for MessageHelper.functionalityHelper. These fields therefore
 * reach that helper when the scope injects its instance through this class.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import injection.InjectionScopeFactory;

public final class ServiceInjector extends MembersInjector<LimitationChecker> {
    public ServiceInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(LimitationChecker target) {
        // Field names differ from the type keys: resourceService gets PaymentSettings,
        // dateTimeService CheckoutRules, messageService PurchaseView. No delegation follows.
        target.resourceService = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.create());
        target.dateTimeService = scope.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.create());
        target.messageService = scope.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.create());
    }
}
