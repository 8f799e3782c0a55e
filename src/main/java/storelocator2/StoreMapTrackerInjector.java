/*
 * Fills StoreMapController's stringSource field from the scope's Translator binding. This is the
 * only member this injector sets.
 */
package storelocator2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class StoreMapTrackerInjector extends MembersInjector<StoreMapController>
{
    public StoreMapTrackerInjector(final Scope parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreMapController storeMapController) {
        storeMapController.stringSource = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
