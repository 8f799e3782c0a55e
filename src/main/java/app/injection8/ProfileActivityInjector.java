/*
 * Injects a ModalActivity in two steps: first messageController from the scope's Reporter binding,
 * then the BaseActivity members injector on the same object. If that injector also assigns
 * messageController, its value wins, because it runs second.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.ModalActivity;

import app.typekey.TypeKeys;
import app.ui2.Reporter;
import injection.InjectionScopeFactory;

public final class ProfileActivityInjector extends MembersInjector<ModalActivity> {
    public ProfileActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(ModalActivity activity) {
        activity.messageController = scope.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseActivity.class).inject(activity);
    }
}
