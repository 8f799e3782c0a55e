package storelocator2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.features.FeatureToggle;
import app.fragment.BaseFragment;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Sets dataCollectionController on the container fragment, then runs the step keyed by
 * BaseFragment on the same instance.
 */
public final class LocatorViewInjector extends b_2<StoreLocatorContainerFragment>
{
    public LocatorViewInjector(final f_2 parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreLocatorContainerFragment storeLocatorContainerFragment) {
        storeLocatorContainerFragment.dataCollectionController = this.scope.j(TypeKeys.forClass(FeatureToggle.class), InjectionScopeFactory.create());
        this.scope.k(BaseFragment.class).inject(storeLocatorContainerFragment);
    }
}
