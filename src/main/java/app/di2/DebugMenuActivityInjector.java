package app.di2;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.moreinfo.DebugMenuActivity;

/**
 * Injects a DebugMenuActivity. It declares no fields here.
 */
public final class DebugMenuActivityInjector extends b_2<DebugMenuActivity> {

    public DebugMenuActivityInjector(f_2 app2) {
        super(app2);
    }

    @Override
    public final void inject(DebugMenuActivity debugMenuActivity) {
        // All injection goes through the PilotActivity key.
        this.scope.k(PilotActivity.class).inject(debugMenuActivity);
    }
}
