package com.norvabex.android.login;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import passwordcheck.CheckFactory;

/**
 * Fills LoginPresenter's translator and validator factory. The presenter's constructor injects
 * before it reads either field.
 */
public final class LoginPresenterInjector extends b_2<LoginPresenter> {

    public LoginPresenterInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final LoginPresenter object) {
        object.stringProvider = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
        object.validatorFactory = scope.j(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.defaultScope());
    }
}
