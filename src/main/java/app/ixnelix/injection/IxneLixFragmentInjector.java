package app.ixnelix.injection;

import com.norvabex.android.ixnelix.BaseIxneLixFragment;
import com.norvabex.android.ixnelix.IxneLixOverviewFragment;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.IxneLixOverviewFragment}.
 */
public final class IxneLixFragmentInjector extends com.dralanor.itch.core.MembersInjector<IxneLixOverviewFragment> {
    public IxneLixFragmentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * No fields of its own; only the step keyed on BaseIxneLixFragment.class runs.
     */
    @Override
    public void inject(IxneLixOverviewFragment instance) {
        this.scope.getMembersInjector(BaseIxneLixFragment.class).inject(instance);
    }
}
