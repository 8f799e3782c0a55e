/*
 * Members injector for TopPicksFragment that does no injection itself: inject takes the
 * StateSavingFragment injector from the scope and applies it to the fragment.
 */
package app.toppicks.inject;

import app.fragment.StateSavingFragment;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.toppicks.TopPicksFragment;

public final class ProductFragmentInjector extends MembersInjector<TopPicksFragment> {
    public ProductFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(TopPicksFragment fragment) {
        this.scope.getMembersInjector(StateSavingFragment.class).inject(fragment);
    }
}
