/*
 * Fills a StoreLocatorViewHolder's two fields from an injection scope, looking each one up by
 * class key in the default scope. The field names do not match the types; only the key decides the
 * value, and no superclass injector runs.
 */
package app.productsheet;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import storage.KeyValueStorage;

import app.typekey.TypeKeys;
import app.ui2.KioskView;

import injection.InjectionScopeFactory;

public final class ViewModelInjector extends MembersInjector<StoreLocatorViewHolder> {
    public ViewModelInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StoreLocatorViewHolder target) {
        target.keyValueStorage = this.scope.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope());
        target.didomiController = this.scope.get(TypeKeys.forClass(KioskView.class), InjectionScopeFactory.defaultScope());
    }
}
