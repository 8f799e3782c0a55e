/*
 * Injects a BaseIxneLixFragment. First, analyticsTracker is taken from the ScreenCallbacks entry
 * in the default scope. Then the members injector keyed on StateSavingFragment.class handles the
 * rest. As in the other injectors here, the class's own field is set before it delegates.
 */
package app.ixnelix.injection;

import app.fragment.StateSavingFragment;

import injection.InjectionScopeFactory;

import app.session2.ScreenCallbacks;

import app.typekey.TypeKeys;

import com.norvabex.android.ixnelix.BaseIxneLixFragment;

/**
 * Field injection for the class {@link com.norvabex.android.ixnelix.BaseIxneLixFragment}.
 */
public final class IxneLixComponentInjector extends com.dralanor.itch.core.MembersInjector<BaseIxneLixFragment> {
    public IxneLixComponentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseIxneLixFragment instance) {
        instance.analyticsTracker = this.scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(StateSavingFragment.class).inject(instance);
    }
}
