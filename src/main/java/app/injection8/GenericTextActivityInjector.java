package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GenericTextActivity;
import com.norvabex.android.common.activity.ModalActivity;

public final class GenericTextActivityInjector extends b_2<GenericTextActivity> {
    public GenericTextActivityInjector(f_2 scope) {
        super(scope);
    }
    
    /**
     * Delegates through the ModalActivity.class lookup; no GenericTextActivity fields are assigned
     * here.
     */
    @Override
    public void inject(GenericTextActivity activity) {
        scope.k(ModalActivity.class).inject(activity);
    }
}
