package storelocation;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;
import storelocator2.StoreMapController;

/**
 * Fills the injected fields of StoreMapController (stringSource) from the scope.
 */
public final class StoreMapControllerInjector extends MembersInjector<StoreMapController> {

    public StoreMapControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StoreMapController target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
