package giftcard;

import app.typekey.TypeKeys;
import app.ui.giftcard.DialogEmptyView;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of DialogEmptyView (no fields of its own) from the scope, then hands it to the injector of BindingDialog.
 */
public final class DialogEmptyViewInjector extends MembersInjector<DialogEmptyView> {

    public DialogEmptyViewInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(DialogEmptyView target) {
        scope.getMembersInjector(BindingDialog.class).inject(target);
    }
}
