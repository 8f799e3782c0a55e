package storelocation;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import storelocator2.AnimatedStoreMapController;

/**
 * Fills the injected fields of AnimatedStoreMapController (no fields of its own) from the scope.
 */
public final class AnimatedStoreMapControllerInjector extends MembersInjector<AnimatedStoreMapController> {

    public AnimatedStoreMapControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(AnimatedStoreMapController target) {

    }
}
