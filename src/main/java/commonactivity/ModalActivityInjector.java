package commonactivity;

import app.typekey.TypeKeys;
import app.ui2.Reporter;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.ModalActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ModalActivity (messageController) from the scope, then hands it to the injector of BaseActivity.
 */
public final class ModalActivityInjector extends MembersInjector<ModalActivity> {

    public ModalActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ModalActivity target) {
        target.messageController = scope.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseActivity.class).inject(target);
    }
}
