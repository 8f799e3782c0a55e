package storelocator2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class StoreListAdapterInjector extends b_2<StoreListAdapter>
{
    public StoreListAdapterInjector(final f_2 parentScope) {
        super(parentScope);
    }
    
    @Override
    public void inject(final StoreListAdapter storeListAdapter) {
        // tracker is the only field set here. onBindViewHolder reads it for the accessibility
        // label.
        storeListAdapter.tracker = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
