/*
 * Fills LoginPresenter's translator and check factory, each looked up by its class key in the
 * default scope. LoginPresenter requests injection first thing in its constructor.
 */
package com.norvabex.android.login;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import passwordcheck.CheckFactory;

public final class LoginPresenterInjector extends MembersInjector<LoginPresenter> {

    public LoginPresenterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final LoginPresenter object) {
        object.stringProvider = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        object.validatorFactory = scope.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.defaultScope());
    }
}
