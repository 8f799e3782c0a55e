package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.TwoButtonDialog;

import app.ui3.BindingDialog;

public final class ScreenActivityInjector extends b_2<TwoButtonDialog> {
    public ScreenActivityInjector(f_2 scope) {
        super(scope);
    }
    
    /**
     * Sets no fields itself; the dialog goes to the BindingDialog.class lookup's inject.
     */
    @Override
    public void inject(TwoButtonDialog dialog) {
        scope.k(BindingDialog.class).inject(dialog);
    }
}
