package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.SavedStateActivity;

public final class DialogActivityInjector extends b_2<SavedStateActivity> {
    public DialogActivityInjector(f_2 scope) {
        super(scope);
    }
    
    @Override
    public void inject(SavedStateActivity activity) {
        // The activity goes to the BaseActivity.class lookup's inject; nothing else is set.
        scope.k(BaseActivity.class).inject(activity);
    }
}
