/*
 * Fills the injected members of StoreLocatorContainerFragment. It first sets its
 * dataCollectionController from the scope's FeatureToggle binding, then passes the same fragment
 * to the members injector for BaseFragment, so that inherited fields are filled as well.
 */
package storelocator2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.features.FeatureToggle;
import app.fragment.BaseFragment;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class LocatorViewInjector extends MembersInjector<StoreLocatorContainerFragment>
{
    public LocatorViewInjector(final Scope parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreLocatorContainerFragment storeLocatorContainerFragment) {
        storeLocatorContainerFragment.dataCollectionController = this.scope.get(TypeKeys.forClass(FeatureToggle.class), InjectionScopeFactory.create());
        this.scope.getMembersInjector(BaseFragment.class).inject(storeLocatorContainerFragment);
    }
}
