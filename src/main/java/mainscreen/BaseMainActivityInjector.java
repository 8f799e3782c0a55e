package mainscreen;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GoogleApiActivity;
import com.norvabex.android.main.BaseMainActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BaseMainActivity (no fields of its own) from the scope, then hands it to the injector of GoogleApiActivity.
 */
public final class BaseMainActivityInjector extends MembersInjector<BaseMainActivity> {

    public BaseMainActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseMainActivity target) {
        scope.getMembersInjector(GoogleApiActivity.class).inject(target);
    }
}
