package storepicks;

import app.fragment.StateSavingFragment;
import app.model.ProductDetails2;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.toppicks.TopPicksFragment;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of TopPicksFragment (product) from the scope, then hands it to the injector of StateSavingFragment.
 */
public final class TopPicksFragmentInjector extends MembersInjector<TopPicksFragment> {

    public TopPicksFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(TopPicksFragment target) {
        target.product = scope.get(TypeKeys.forClass(ProductDetails2.class), InjectionScopeFactory.create());
        scope.getMembersInjector(StateSavingFragment.class).inject(target);
    }
}
