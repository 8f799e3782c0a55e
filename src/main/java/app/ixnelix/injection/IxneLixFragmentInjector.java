package app.ixnelix.injection;

import com.norvabex.android.ixnelix.BaseIxneLixFragment;
import com.norvabex.android.ixnelix.IxneLixActivity2;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.IxneLixActivity2}.
 */
public final class IxneLixFragmentInjector extends com.dralanor.itch.core.MembersInjector<IxneLixActivity2> {
    public IxneLixFragmentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * No fields of its own; only the step keyed on BaseIxneLixFragment.class runs.
     */
    @Override
    public void inject(IxneLixActivity2 instance) {
        this.scope.getMembersInjector(BaseIxneLixFragment.class).inject(instance);
    }
}
