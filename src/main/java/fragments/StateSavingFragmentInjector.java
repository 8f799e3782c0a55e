package fragments;

import app.fragment.BaseFragment;
import app.fragment.StateSavingFragment;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/**
 * Fills the injected fields of StateSavingFragment (no fields of its own) from the scope, then hands it to the injector of BaseFragment.
 */
public final class StateSavingFragmentInjector extends MembersInjector<StateSavingFragment> {

    public StateSavingFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StateSavingFragment target) {
        scope.getMembersInjector(BaseFragment.class).inject(target);
    }
}
