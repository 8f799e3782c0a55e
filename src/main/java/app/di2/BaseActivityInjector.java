/*
 * Injects a ToolbarActivity by handing it to the scope's members injector for
 * CredentialAwareActivity, and sets no fields of its own.
 */
package app.di2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.CredentialAwareActivity;

public final class BaseActivityInjector extends MembersInjector<ToolbarActivity> {
    public BaseActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(ToolbarActivity toolbarActivity) {
        this.scope.getMembersInjector(CredentialAwareActivity.class).inject(toolbarActivity);
    }
}
