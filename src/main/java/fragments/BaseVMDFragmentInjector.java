package fragments;

import app.fragment.BaseVMDFragment;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BaseVMDFragment (no fields of its own) from the scope.
 */
public final class BaseVMDFragmentInjector extends MembersInjector<BaseVMDFragment> {

    public BaseVMDFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseVMDFragment target) {

    }
}
