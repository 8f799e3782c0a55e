/*
 * Fills StoreListAdapter's tracker field from the scope's Translator binding. That is the field
 * onBindViewHolder uses to build the accessibility text for the available quantity.
 */
package storelocator2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class StoreListAdapterInjector extends MembersInjector<StoreListAdapter>
{
    public StoreListAdapterInjector(final Scope parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreListAdapter storeListAdapter) {
        storeListAdapter.tracker = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
