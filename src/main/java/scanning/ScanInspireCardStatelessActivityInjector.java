package scanning;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.scan.ScanDalleLiaActivity;
import com.norvabex.android.scan.ScanDalleLiaStatelessActivity;

/**
 * Fills the injected fields of ScanDalleLiaStatelessActivity (no fields of its own) from the scope, then hands it to the injector of ScanDalleLiaActivity.
 */
public final class ScanInspireCardStatelessActivityInjector extends MembersInjector<ScanDalleLiaStatelessActivity> {

    public ScanInspireCardStatelessActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ScanDalleLiaStatelessActivity target) {
        scope.getMembersInjector(ScanDalleLiaActivity.class).inject(target);
    }
}
