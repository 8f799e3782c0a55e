/*
 * Sets the transient translator of an EnumLabelProvider to the Translator that the scope gives for
 * the default injection scope; getLabel needs this before it can return a label.
 */
package app.model4;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class LabelInjector extends MembersInjector<EnumLabelProvider> {

    public LabelInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final EnumLabelProvider target) {
        target.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());

    }
}
