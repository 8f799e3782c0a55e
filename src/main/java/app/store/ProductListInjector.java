package app.store;

/**
 * CartSectionProvider has no injected fields, so nothing is set here.
 */
public final class ProductListInjector extends com.dralanor.itch.core.b_2<CartSectionProvider> {
    public ProductListInjector(com.dralanor.itch.core.f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(CartSectionProvider target) {}
}
