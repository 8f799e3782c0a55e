package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;
import app.logo.LogoView;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Fills two fields of BaseToolbarView from the scope: stringSource with the Translator and
 * toolbarViewModel with the LogoView instance. Each is fetched by its class key with a fresh
 * injection scope object, and no other injector is called.
 */
public final class BaseToolbarView_ItchInjector extends MembersInjector<BaseToolbarView> {

    public BaseToolbarView_ItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseToolbarView target_) {
        target_.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target_.toolbarViewModel = scope.get(TypeKeys.forClass(LogoView.class), InjectionScopeFactory.create());
    }
}
