package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseLoginFlowActivity;
import com.norvabex.android.common.activity.CredentialAwareActivity;

public final class BaseLoginFlowActivityInjector extends b_2<BaseLoginFlowActivity> {
    public BaseLoginFlowActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(BaseLoginFlowActivity activity) {
        // Delegates through the CredentialAwareActivity.class lookup; no fields are assigned here.
        scope.k(CredentialAwareActivity.class).inject(activity);
    }
}
