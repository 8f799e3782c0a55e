package scanning;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.scan.BaseScanActivity;

/**
 * Fills the injected fields of BaseScanActivity (no fields of its own) from the scope, then hands it to the injector of BaseActivity.
 */
public final class BaseScanActivityInjector extends MembersInjector<BaseScanActivity> {

    public BaseScanActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseScanActivity target) {
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
