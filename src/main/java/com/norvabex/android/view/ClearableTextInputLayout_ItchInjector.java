/*
 * Sets a ClearableTextInputLayout's injected member from an Itch scope: inject looks up the
 * Translator by its type key and writes it into the target's stringSource field.
 */
package com.norvabex.android.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class ClearableTextInputLayout_ItchInjector extends MembersInjector<ClearableTextInputLayout> {

    /**
     * inject reads from this scope.
     */
    public ClearableTextInputLayout_ItchInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final ClearableTextInputLayout target) {
        // The clear button's content description is translated through this Translator.
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }

}
