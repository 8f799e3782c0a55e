package settings;

import app.di2.ToolbarActivity;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.CredentialAwareActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ToolbarActivity (no fields of its own) from the scope, then hands it to the injector of CredentialAwareActivity.
 */
public final class ToolbarActivityInjector extends MembersInjector<ToolbarActivity> {

    public ToolbarActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ToolbarActivity target) {
        scope.getMembersInjector(CredentialAwareActivity.class).inject(target);
    }
}
