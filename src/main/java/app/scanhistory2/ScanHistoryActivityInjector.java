/*
 * Injects a ScanHistoryActivity only by passing it to the members injector for PilotActivity, so
 * it receives whatever that injector sets and no fields of its own.
 */
package app.scanhistory2;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.scanhistory.ScanHistoryActivity;

public final class ScanHistoryActivityInjector extends MembersInjector<ScanHistoryActivity> {

    public ScanHistoryActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ScanHistoryActivity object) {
        scope.getMembersInjector(PilotActivity.class).inject(object);
    }
}
