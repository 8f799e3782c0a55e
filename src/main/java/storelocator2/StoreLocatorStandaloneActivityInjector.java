/*
 * Fills the injected members of StoreLocatorStandaloneActivity. It sets dataCollectionController
 * from the scope's FeatureToggle binding first, then passes the same activity to the members
 * injector for GoogleApiActivity, so that inherited fields are filled too.
 */
package storelocator2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.storelocator.StoreLocatorStandaloneActivity;

import app.features.FeatureToggle;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;

public final class StoreLocatorStandaloneActivityInjector extends MembersInjector<StoreLocatorStandaloneActivity>
{
    public StoreLocatorStandaloneActivityInjector(final Scope parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreLocatorStandaloneActivity storeLocatorStandaloneActivity) {
        storeLocatorStandaloneActivity.dataCollectionController = this.scope.get(TypeKeys.forClass(FeatureToggle.class), InjectionScopeFactory.create());
        this.scope.getMembersInjector(GoogleApiActivity.class).inject(storeLocatorStandaloneActivity);
    }
}
