package reviews;

import app.typekey.TypeKeys;
import app.ui3.BindingDialog;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import fragment.ReviewConfirmationDialog;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ReviewConfirmationDialog (dialogHelper) from the scope, then hands it to the injector of BindingDialog.
 */
public final class ReviewConfirmationDialogInjector extends MembersInjector<ReviewConfirmationDialog> {

    public ReviewConfirmationDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ReviewConfirmationDialog target) {
        target.dialogHelper = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(target);
    }
}
