package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GoogleApiActivity;

import com.norvabex.android.common.activity.CredentialAwareActivity;

public final class NavigationActivityInjector extends b_2<CredentialAwareActivity> {
    public NavigationActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(CredentialAwareActivity activity) {
        // Delegates through the GoogleApiActivity.class lookup; no CredentialAwareActivity fields
        // are set here.
        scope.k(GoogleApiActivity.class).inject(activity);
    }
}
