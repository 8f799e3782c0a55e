/*
 * Injects a BaseLoginFlowActivity by handing it to the scope's members injector for
 * CredentialAwareActivity, setting no field itself. NavigationActivityInjector here is a
 * CredentialAwareActivity injector that forwards on to GoogleApiActivity's.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;
import com.norvabex.android.common.activity.CredentialAwareActivity;

public final class BaseLoginFlowActivityInjector extends MembersInjector<BaseLoginFlowActivity> {
    public BaseLoginFlowActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(BaseLoginFlowActivity activity) {
        scope.getMembersInjector(CredentialAwareActivity.class).inject(activity);
    }
}
