package dallelia;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.inspire.DalleLiaPresenter;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of DalleLiaPresenter (no fields of its own) from the scope.
 */
public final class DalleLiaPresenterInjector extends MembersInjector<DalleLiaPresenter> {

    public DalleLiaPresenterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(DalleLiaPresenter target) {

    }
}
