package commonactivity;

import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.GiftCardPopupDialog;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of GiftCardPopupDialog (no fields of its own) from the scope, then hands it to the injector of BindingDialog.
 */
public final class GiftCardPopupDialogInjector extends MembersInjector<GiftCardPopupDialog> {

    public GiftCardPopupDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(GiftCardPopupDialog target) {
        scope.getMembersInjector(BindingDialog.class).inject(target);
    }
}
