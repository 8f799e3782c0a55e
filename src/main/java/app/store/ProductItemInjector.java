/*
 * Sets the transient StoreCatalog of a ProductItem from the scope, keyed by the catalog class and
 * given a freshly created injection scope.
 */
package app.store;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class ProductItemInjector extends com.dralanor.itch.core.MembersInjector<ProductItem> {
    public ProductItemInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(ProductItem target) {
        target.store = this.scope.get(TypeKeys.forClass(StoreCatalog.class), InjectionScopeFactory.create());
    }
}
