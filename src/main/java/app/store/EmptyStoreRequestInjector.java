/*
 * Delegates to the scope's BaseProduct members injector. EmptyStoreRequest therefore receives only
 * the fields its superclass declares.
 */
package app.store;

public final class EmptyStoreRequestInjector extends com.dralanor.itch.core.MembersInjector<EmptyStoreRequest> {
    public EmptyStoreRequestInjector(final com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final EmptyStoreRequest destination) {
        scope.getMembersInjector(BaseProduct.class).inject(destination);
    }
}
