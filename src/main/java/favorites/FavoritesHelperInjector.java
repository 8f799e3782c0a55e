package favorites;

import app.account.PurchaseView;
import app.injection7.FavoritesHelper;
import app.injection8.LimitationChecker;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

/**
 * Fills the injected fields of FavoritesHelper (injectedService, messageService, resourceService) from the scope.
 */
public final class FavoritesHelperInjector extends MembersInjector<FavoritesHelper> {

    public FavoritesHelperInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(FavoritesHelper target) {
        target.injectedService = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());
        target.messageService = scope.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.create());
        target.resourceService = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.create());
    }
}
