package dialogs;

import app.typekey.TypeKeys;
import app.ui2.Account;
import app.ui3.LoginInvitation;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of LoginInvitation (userAccountController) from the scope.
 */
public final class LoginInvitationInjector extends MembersInjector<LoginInvitation> {

    public LoginInvitationInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(LoginInvitation target) {
        target.userAccountController = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
    }
}
