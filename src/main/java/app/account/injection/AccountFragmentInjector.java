package app.account.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.CreateAccountPresenter;

import app.typekey.TypeKeys;

import payment.PaymentSettings;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link com.norvabex.android.account.CreateAccountPresenter}.
 */
public final class AccountFragmentInjector extends b_2<CreateAccountPresenter> {
    public AccountFragmentInjector(f_2 scope) {
        super(scope);
    }

    /**
     * Sets resourceService from the PaymentSettings entry in the default scope, before the step
     * keyed on BaseAccountFormView.class runs.
     */
    @Override
    public void inject(CreateAccountPresenter instance) {
        instance.resourceService = this.scope.j(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
        this.scope.k(BaseAccountFormView.class).inject(instance);
    }
}
