/*
 * Supplies the Translator to BaseInspirePointsView.stringSource. The Large and Small point view
 * injectors delegate to this injector and add nothing of their own.
 */
package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class BaseInspirePointsView_ItchInjector extends MembersInjector<BaseInspirePointsView> {

    public BaseInspirePointsView_ItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseInspirePointsView target_) {
        target_.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
