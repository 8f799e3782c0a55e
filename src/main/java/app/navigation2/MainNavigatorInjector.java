/*
 * Injector for MainFragmentContainer whose inject assigns nothing; the container takes everything
 * through its constructor.
 */
package app.navigation2;

public final class MainNavigatorInjector extends com.dralanor.itch.core.MembersInjector<MainFragmentContainer> {

    public MainNavigatorInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final MainFragmentContainer service) {

    }
}
