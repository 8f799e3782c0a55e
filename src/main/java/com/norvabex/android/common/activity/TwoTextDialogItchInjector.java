/*
 * Sets the Translator on the dialog's stringSource field. It then passes the same dialog to the
 * BindingDialog injector, so fields declared in the base class are filled as well.
 */
package com.norvabex.android.common.activity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.ui3.BindingDialog;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class TwoTextDialogItchInjector extends MembersInjector<TwoTextDialog> {

    public TwoTextDialogItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(TwoTextDialog target_) {
        target_.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BindingDialog.class).inject(target_);
    }
}
