/*
 * ProductTagItem adds only a final tag, so injection is handed entirely to the scope's
 * ProductViewDataImpl members injector.
 */
package app.store;

public final class ProductTagInjector extends com.dralanor.itch.core.MembersInjector<ProductTagItem> {
    public ProductTagInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(ProductTagItem target) {
        this.scope.getMembersInjector(ProductViewDataImpl.class).inject(target);
    }
}
