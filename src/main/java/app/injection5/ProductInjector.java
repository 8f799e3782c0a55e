/*
 * Gives a ProductDialog the scope's Translator in its translator field. It then passes the dialog
 * to the BindingDialog members injector, so the superclass's injected fields are set in the same
 * call.
 */
package app.injection5;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

public final class ProductInjector extends MembersInjector<ProductDialog> {
    public ProductInjector(Scope scope) {
        super(scope);
    }
    @Override
    public void inject(ProductDialog dialog) {
        dialog.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());
        scope.getMembersInjector(BindingDialog.class).inject(dialog);
    }
}
