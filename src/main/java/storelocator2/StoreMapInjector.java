package storelocator2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

public final class StoreMapInjector extends b_2<AnimatedStoreMapController>
{
    public StoreMapInjector(final f_2 parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final AnimatedStoreMapController animatedStoreMapController) {
        // Adds nothing of its own and only runs the StoreMapController step on this controller.
        this.scope.k(StoreMapController.class).inject(animatedStoreMapController);
    }
}
