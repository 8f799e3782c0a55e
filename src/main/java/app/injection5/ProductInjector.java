package app.injection5;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

/**
 * Fills ProductDialog's translator from the scope, then runs the BindingDialog-keyed inject on the
 * same dialog.
 */
public final class ProductInjector extends b_2<ProductDialog> {
    public ProductInjector(f_2 scope) {
        super(scope);
    }
    @Override
    public void inject(ProductDialog dialog) {
        dialog.translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.<Translator>create());
        scope.k(BindingDialog.class).inject(dialog);
    }
}
