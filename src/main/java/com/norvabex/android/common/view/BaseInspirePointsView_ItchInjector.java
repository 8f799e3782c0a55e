package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Sets stringSource; the Large and Small injectors delegate here.
 */
public final class BaseInspirePointsView_ItchInjector extends b_2<BaseInspirePointsView> {

    public BaseInspirePointsView_ItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(BaseInspirePointsView target_) {
        target_.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
