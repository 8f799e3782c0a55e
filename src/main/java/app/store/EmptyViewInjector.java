/*
 * Injector for KeyedValue that sets nothing, as inject has an empty body.
 */
package app.store;

public final class EmptyViewInjector extends com.dralanor.itch.core.MembersInjector<KeyedValue> {
    public EmptyViewInjector(com.dralanor.itch.core.Scope factory) {
        super(factory);
    }

    @Override
    public void inject(KeyedValue target) {
    }
}
