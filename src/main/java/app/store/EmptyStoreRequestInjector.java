package app.store;

public final class EmptyStoreRequestInjector extends com.dralanor.itch.core.b_2<EmptyStoreRequest> {
    public EmptyStoreRequestInjector(final com.dralanor.itch.core.f_2 injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final EmptyStoreRequest destination) {
        // EmptyStoreRequest declares no injected fields of its own. Only those declared by
        // BaseProduct need filling.
        scope.k(BaseProduct.class).inject(destination);
    }
}
