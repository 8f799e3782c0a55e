/*
 * Injects a CredentialAwareActivity by forwarding it to the scope's GoogleApiActivity members
 * injector, continuing the chain that BaseLoginFlowActivityInjector starts.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GoogleApiActivity;

import com.norvabex.android.common.activity.CredentialAwareActivity;

public final class NavigationActivityInjector extends MembersInjector<CredentialAwareActivity> {
    public NavigationActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(CredentialAwareActivity activity) {
        scope.getMembersInjector(GoogleApiActivity.class).inject(activity);
    }
}
