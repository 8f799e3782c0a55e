package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;
import app.logo.LogoView;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Sets stringSource and toolbarViewModel; the latter receives a LogoView.
 */
public final class BaseToolbarView_ItchInjector extends b_2<BaseToolbarView> {

    public BaseToolbarView_ItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(BaseToolbarView target_) {
        target_.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target_.toolbarViewModel = scope.j(TypeKeys.forClass(LogoView.class), InjectionScopeFactory.create());
    }
}
