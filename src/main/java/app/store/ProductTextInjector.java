/*
 * Fills a ProductTextItem in two steps. It first sets the item's own CurrentStoreService field,
 * then handles everything its PromotionViewData parent needs through the parent's members injector
 * from the scope.
 */
package app.store;

import app.account.CurrentStoreService;
import injection.InjectionScopeFactory;
import app.model4.PromotionViewData;
import app.typekey.TypeKeys;

public final class ProductTextInjector extends com.dralanor.itch.core.MembersInjector<ProductTextItem> {
    public ProductTextInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(ProductTextItem target) {
        // Sets the CurrentStoreService first, then injects the PromotionViewData part the class inherits.
        target.store = this.scope.get(TypeKeys.forClass(CurrentStoreService.class), InjectionScopeFactory.create());
        // Skipping this call would leave the PromotionViewData injection undone.
        this.scope.getMembersInjector(PromotionViewData.class).inject(target);
    }
}
