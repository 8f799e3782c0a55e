package com.norvabex.android.common.activity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.ui3.BindingDialog;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Sets stringSource, then runs the BindingDialog injector for the inherited fields.
 */
public final class TwoTextDialogItchInjector extends b_2<TwoTextDialog> {

    public TwoTextDialogItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(TwoTextDialog target_) {
        target_.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.k(BindingDialog.class).inject(target_);
    }
}
