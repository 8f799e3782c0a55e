package commonactivity;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.CredentialAwareActivity;
import com.norvabex.android.common.activity.GoogleApiActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of CredentialAwareActivity (no fields of its own) from the scope, then hands it to the injector of GoogleApiActivity.
 */
public final class CredentialAwareActivityInjector extends MembersInjector<CredentialAwareActivity> {

    public CredentialAwareActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CredentialAwareActivity target) {
        scope.getMembersInjector(GoogleApiActivity.class).inject(target);
    }
}
