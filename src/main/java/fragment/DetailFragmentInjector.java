/*
 * Injects a ReviewConfirmationDialog by setting its dialogHelper field, then running the
 * BindingDialog members injector on the same object.
 */
package fragment;

import app.typekey.TypeKeys;
import app.ui3.BindingDialog;

import com.dralanor.itch.core.MembersInjector;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class DetailFragmentInjector extends MembersInjector<ReviewConfirmationDialog> {
    public DetailFragmentInjector(com.dralanor.itch.core.Scope parent) {
        super(parent);
    }

    @Override
    public void inject(ReviewConfirmationDialog reviewConfirmationDialog) {
        // The Translator is looked up by its type key in the default injection scope, before the
        // inherited members are injected.
        reviewConfirmationDialog.dialogHelper = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        this.scope.getMembersInjector(BindingDialog.class).inject(reviewConfirmationDialog);
    }
}
