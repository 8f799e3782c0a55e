/*
 * A members injector for CartSectionProvider that sets nothing, since that class has no injectable
 * fields.
 */
package app.store;

public final class ProductListInjector extends com.dralanor.itch.core.MembersInjector<CartSectionProvider> {
    public ProductListInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CartSectionProvider target) {}
}
