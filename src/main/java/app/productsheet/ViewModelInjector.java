package app.productsheet;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import storage.KeyValueStorage;

import app.typekey.TypeKeys;
import app.ui2.KioskView;

import injection.InjectionScopeFactory;

/**
 * Assigns StoreLocatorViewHolder's two fields from the scope, each under its class's type key and
 * the default scope. Unlike the fragment injector, it adds no base-class step.
 */
public final class ViewModelInjector extends b_2<StoreLocatorViewHolder> {
    public ViewModelInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(StoreLocatorViewHolder target) {
        target.keyValueStorage = this.scope.j(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope());
        target.didomiController = this.scope.j(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope());
    }
}
