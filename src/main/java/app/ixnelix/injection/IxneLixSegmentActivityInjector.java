package app.ixnelix.injection;

import app.fragment.PilotActivity;

import com.norvabex.android.ixnelix.IxneLixSegmentActivity;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.IxneLixSegmentActivity}.
 */
public final class IxneLixSegmentActivityInjector extends com.dralanor.itch.core.MembersInjector<IxneLixSegmentActivity> {
    public IxneLixSegmentActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * IxneLixSegmentActivity has no fields of its own; only the step keyed on
     * PilotActivity.class runs.
     */
    @Override
    public void inject(IxneLixSegmentActivity instance) {
        this.scope.getMembersInjector(PilotActivity.class).inject(instance);
    }
}
