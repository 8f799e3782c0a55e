package app.di2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.CredentialAwareActivity;

/**
 * Injects a ToolbarActivity. It sets no fields of its own.
 */
public final class BaseActivityInjector extends b_2<ToolbarActivity> {
    public BaseActivityInjector(f_2 app2) {
        super(app2);
    }

    @Override
    public final void inject(ToolbarActivity toolbarActivity) {
        // Passes all of the injection on under the CredentialAwareActivity key.
        this.scope.k(CredentialAwareActivity.class).inject(toolbarActivity);
    }
}
