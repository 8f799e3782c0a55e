package offers;

import app.typekey.TypeKeys;
import app.ui.list.BaseProductAdapter;
import app.ui2.Preferences;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.MyOffersAdapter;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of MyOffersAdapter (preferences) from the scope, then hands it to the injector of BaseProductAdapter.
 */
public final class MyOffersAdapterInjector extends MembersInjector<MyOffersAdapter> {

    public MyOffersAdapterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(MyOffersAdapter target) {
        target.preferences = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseProductAdapter.class).inject(target);
    }
}
