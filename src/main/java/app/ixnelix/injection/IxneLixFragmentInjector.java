package app.ixnelix.injection;

import com.norvabex.android.ixnelix.BaseIxneLixFragment;
import com.norvabex.android.ixnelix.IxneLixHomeFragment;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.IxneLixHomeFragment}.
 */
public final class IxneLixFragmentInjector extends com.dralanor.itch.core.b_2<IxneLixHomeFragment> {
    public IxneLixFragmentInjector(com.dralanor.itch.core.f_2 scope) {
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
