/*
 * Sets no field of its own. It hands AnimatedStoreMapController to the members injector for
 * StoreMapController, which fills the inherited fields.
 */
package storelocator2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class StoreMapInjector extends MembersInjector<AnimatedStoreMapController>
{
    public StoreMapInjector(final Scope parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final AnimatedStoreMapController animatedStoreMapController) {
        this.scope.getMembersInjector(StoreMapController.class).inject(animatedStoreMapController);
    }
}
