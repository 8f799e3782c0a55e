package purchaseprofiles;

import app.fragment.StateSavingFragment;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.ixnelix.BaseIxneLixFragment;
import dependencies.FragmentDependencies;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BaseIxneLixFragment (dependencies) from the scope, then hands it to the injector of StateSavingFragment.
 */
public final class BaseIxneLixFragmentInjector extends MembersInjector<BaseIxneLixFragment> {

    public BaseIxneLixFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseIxneLixFragment target) {
        target.dependencies = scope.get(TypeKeys.forClass(FragmentDependencies.class), InjectionScopeFactory.create());
        scope.getMembersInjector(StateSavingFragment.class).inject(target);
    }
}
