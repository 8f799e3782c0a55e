package storelocator2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class StoreMapTrackerInjector extends b_2<StoreMapController>
{
    public StoreMapTrackerInjector(final f_2 parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreMapController storeMapController) {
        // stringSource is the only field this injector sets. Everything else on the controller is
        // left as it is.
        storeMapController.stringSource = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
