package app.store;

import app.account.StoreService;
import injection.InjectionScopeFactory;
import app.model4.PromotionViewData;
import app.typekey.TypeKeys;

public final class ProductTextInjector extends com.dralanor.itch.core.b_2<ProductTextItem> {
    public ProductTextInjector(com.dralanor.itch.core.f_2 factory) {
        super(factory);
    }

    @Override
    public void inject(ProductTextItem target) {
        // Sets the StoreService first, then injects the PromotionViewData part the class inherits.
        target.store = this.scope.j(TypeKeys.forClass(StoreService.class), InjectionScopeFactory.create());
        this.scope.k(PromotionViewData.class).inject(target);
    }
}
