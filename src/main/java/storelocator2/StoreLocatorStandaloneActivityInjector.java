package storelocator2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.storelocator.StoreLocatorStandaloneActivity;

import app.features.FeatureToggle;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

/**
 * Fills dataCollectionController on the activity first, then hands the same activity to the step
 * keyed by GoogleApiActivity. Keep that order when adding fields.
 */
public final class StoreLocatorStandaloneActivityInjector extends b_2<StoreLocatorStandaloneActivity>
{
    public StoreLocatorStandaloneActivityInjector(final f_2 parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreLocatorStandaloneActivity storeLocatorStandaloneActivity) {
        storeLocatorStandaloneActivity.dataCollectionController = this.scope.j(TypeKeys.forClass(FeatureToggle.class), InjectionScopeFactory.create());
        this.scope.k(GoogleApiActivity.class).inject(storeLocatorStandaloneActivity);
    }
}
