package app.store;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class ProductItemInjector extends com.dralanor.itch.core.b_2<ProductItem> {
    public ProductItemInjector(com.dralanor.itch.core.f_2 factory) {
        super(factory);
    }

    @Override
    public void inject(ProductItem target) {
        // Sets the transient StoreCatalog field, which serialized state does not keep.
        target.store = this.scope.j(TypeKeys.forClass(StoreCatalog.class), InjectionScopeFactory.create());
    }
}
