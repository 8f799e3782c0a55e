package app.ixnelix.injection;

/**
 * Field injection for the class {@link IxneLixListItem}.
 */
public final class CategoryProfileFragmentInjector extends com.dralanor.itch.core.MembersInjector<IxneLixListItem> {
    public CategoryProfileFragmentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * No fields of its own; only the step keyed on IxneLixFragment.class runs.
     */
    @Override
    public void inject(IxneLixListItem instance) {
        this.scope.getMembersInjector(IxneLixFragment.class).inject(instance);
    }
}
