/*
 * Sets no fields of its own on a CardTransitionFragment; it fetches the scope's members injector
 * for BaseFragment and runs it on the fragment.
 */
package app.navigation2;

import app.fragment.BaseFragment;

public final class MainFragmentInjector extends com.dralanor.itch.core.MembersInjector<CardTransitionFragment> {

    public MainFragmentInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(final CardTransitionFragment service) {

        final com.dralanor.itch.core.MembersInjector injector = scope.getMembersInjector(BaseFragment.class);
        injector.inject(service);
    }
}
