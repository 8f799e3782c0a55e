package accounts;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.CreateAccountPresenter;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;

/**
 * Fills the injected fields of CreateAccountPresenter (resourceService) from the scope, then hands it to the injector of BaseAccountFormView.
 */
public final class CreateAccountPresenterInjector extends MembersInjector<CreateAccountPresenter> {

    public CreateAccountPresenterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CreateAccountPresenter target) {
        target.resourceService = scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseAccountFormView.class).inject(target);
    }
}
