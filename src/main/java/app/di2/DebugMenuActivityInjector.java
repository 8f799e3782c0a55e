/*
 * Injects a DebugMenuActivity by handing it to the scope's members injector for PilotActivity, and
 * sets no fields of its own.
 */
package app.di2;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.moreinfo.DebugMenuActivity;

public final class DebugMenuActivityInjector extends MembersInjector<DebugMenuActivity> {

    public DebugMenuActivityInjector(Scope app2) {
        super(app2);
    }

    @Override
    public final void inject(DebugMenuActivity debugMenuActivity) {
        this.scope.getMembersInjector(PilotActivity.class).inject(debugMenuActivity);
    }
}
