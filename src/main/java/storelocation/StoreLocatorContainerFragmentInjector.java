package storelocation;

import app.features.FeatureToggle;
import app.fragment.BaseFragment;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import storelocator2.StoreLocatorContainerFragment;

/**
 * Fills the injected fields of StoreLocatorContainerFragment (dataCollectionController) from the scope, then hands it to the injector of BaseFragment.
 */
public final class StoreLocatorContainerFragmentInjector extends MembersInjector<StoreLocatorContainerFragment> {

    public StoreLocatorContainerFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StoreLocatorContainerFragment target) {
        target.dataCollectionController = scope.get(TypeKeys.forClass(FeatureToggle.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseFragment.class).inject(target);
    }
}
