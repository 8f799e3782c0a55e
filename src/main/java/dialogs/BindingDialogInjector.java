package dialogs;

import app.typekey.TypeKeys;
import app.ui2.Notifier;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BindingDialog (scanController) from the scope.
 */
public final class BindingDialogInjector extends MembersInjector<BindingDialog> {

    public BindingDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BindingDialog target) {
        target.scanController = scope.get(TypeKeys.forClass(Notifier.class), InjectionScopeFactory.create());
    }
}
