package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.ModalActivity;

import app.typekey.TypeKeys;
import app.ui2.Reporter;
import injection.InjectionScopeFactory;

public final class ProfileActivityInjector extends b_2<ModalActivity> {
    public ProfileActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(ModalActivity activity) {
        // messageController comes from the Reporter type key and is set before the
        // BaseActivity.class lookup's inject runs.
        activity.messageController = scope.j(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
        scope.k(BaseActivity.class).inject(activity);
    }
}
