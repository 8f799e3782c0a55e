/*
 * Injects a CreateAccountPresenter in two steps. Its own resourceService field comes from the
 * PaymentSettings entry of the default scope. The members injector keyed on
 * BaseAccountFormView.class then fills the inherited form fields.
 */
package app.account.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.account.BaseAccountFormView;
import com.norvabex.android.account.CreateAccountPresenter;

import app.typekey.TypeKeys;

import payment.PaymentSettings;

import injection.InjectionScopeFactory;

/**
 * Field injection for the class {@link com.norvabex.android.account.CreateAccountPresenter}.
 */
public final class AccountFragmentInjector extends MembersInjector<CreateAccountPresenter> {
    public AccountFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CreateAccountPresenter instance) {
        instance.resourceService = this.scope.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope());
        // Passes the same instance to the injector registered for BaseAccountFormView.class, so
        // the form-view lookups live in one shared step instead of being repeated here.
        this.scope.getMembersInjector(BaseAccountFormView.class).inject(instance);
    }
}
