/*
 * Gives a ReviewPopupViewDataImpl its transient translator from the scope for the default
 * injection scope; the translated getters depend on it, and a deserialized instance holds null
 * there until it is injected again.
 */
package app.model4;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ReviewPopupViewDataInjector extends MembersInjector<ReviewPopupViewDataImpl> {

    public ReviewPopupViewDataInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final ReviewPopupViewDataImpl target) {
        target.translator = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
