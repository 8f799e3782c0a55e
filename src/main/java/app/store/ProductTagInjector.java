package app.store;

public final class ProductTagInjector extends com.dralanor.itch.core.b_2<ProductTagItem> {
    public ProductTagInjector(com.dralanor.itch.core.f_2 factory) {
        super(factory);
    }

    /**
     * Only the inherited ProductViewDataImpl part is injected; this class adds just its final tag.
     */
    @Override
    public void inject(ProductTagItem target) {
        this.scope.k(ProductViewDataImpl.class).inject(target);
    }
}
