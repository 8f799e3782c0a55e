package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.GiftCardPopupDialog;

import app.ui3.BindingDialog;

public final class ContentActivityInjector extends b_2<GiftCardPopupDialog> {
    public ContentActivityInjector(f_2 scope) {
        super(scope);
    }
    
    /**
     * Sets no fields directly; the dialog is passed to the BindingDialog.class lookup's inject.
     */
    @Override
    public void inject(GiftCardPopupDialog dialog) {
        scope.k(BindingDialog.class).inject(dialog);
    }
}
