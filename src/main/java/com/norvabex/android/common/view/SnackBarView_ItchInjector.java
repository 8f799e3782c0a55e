/*
 * Fills SnackBarView's stringSource field with the Translator that the scope returns for that type
 * key, passing a newly created injection scope to the lookup.
 */
package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class SnackBarView_ItchInjector extends MembersInjector<SnackBarView> {

    public SnackBarView_ItchInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final SnackBarView target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }

}
