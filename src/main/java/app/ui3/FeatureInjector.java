/*
 * Member injector that sets a BindingDialog's scanController to the Notifier looked up from its
 * scope by class key, together with the default injection scope.
 */
package app.ui3;

import app.typekey.TypeKeys;
import app.ui2.Notifier;
import injection.InjectionScopeFactory;

public final class FeatureInjector extends com.dralanor.itch.core.MembersInjector<BindingDialog> {
    public FeatureInjector(final com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final BindingDialog feature) {
        feature.scanController = scope.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.getDefaultScope());
    }
}
