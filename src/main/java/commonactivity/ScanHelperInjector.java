package commonactivity;

import app.typekey.TypeKeys;
import app.ui2.Notifier;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.ScanHelper;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ScanHelper (scanController) from the scope.
 */
public final class ScanHelperInjector extends MembersInjector<ScanHelper> {

    public ScanHelperInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ScanHelper target) {
        target.scanController = scope.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.create());
    }
}
