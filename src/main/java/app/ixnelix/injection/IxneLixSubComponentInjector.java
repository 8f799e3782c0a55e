/*
 * Injects an IxneLixFragment purely through the members injector keyed on
 * StateSavingFragment.class. Unlike the component injector, it adds no analyticsTracker lookup or
 * other lookup.
 */
package app.ixnelix.injection;

import app.fragment.StateSavingFragment;

/**
 * Field injection for the class {@link IxneLixFragment}.
 */
public final class IxneLixSubComponentInjector extends com.dralanor.itch.core.MembersInjector<IxneLixFragment> {
    public IxneLixSubComponentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(IxneLixFragment instance) {
        this.scope.getMembersInjector(StateSavingFragment.class).inject(instance);
    }
}
