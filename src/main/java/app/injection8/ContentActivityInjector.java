/*
 * Injects a GiftCardPopupDialog only through the scope's BindingDialog members injector, the same
 * delegation ScreenActivityInjector uses, and sets no field of its own.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GiftCardPopupDialog;

import app.ui3.BindingDialog;

public final class ContentActivityInjector extends MembersInjector<GiftCardPopupDialog> {
    public ContentActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(GiftCardPopupDialog dialog) {
        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
