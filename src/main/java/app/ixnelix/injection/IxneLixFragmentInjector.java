package app.ixnelix.injection;

import com.norvabex.android.ixnelix.BaseIxneLixFragment;
import com.norvabex.android.ixnelix.IxneLixHomeFragment;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.IxneLixHomeFragment}.
 */
public final class IxneLixFragmentInjector extends com.dralanor.itch.core.MembersInjector<IxneLixHomeFragment> {
    public IxneLixFragmentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * No fields of its own; only the step keyed on BaseIxneLixFragment.class runs.
     */
    @Override
    public void inject(IxneLixHomeFragment instance) {
        this.scope.k(BaseIxneLixFragment.class).inject(instance);
    }
}
