package app.model4;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Sets the transient translator of an EnumLabelProvider from the scope passed to the constructor.
 */
public final class LabelInjector extends b_2<EnumLabelProvider> {

    public LabelInjector(final f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(final EnumLabelProvider target) {
        target.translator = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());

    }
}
