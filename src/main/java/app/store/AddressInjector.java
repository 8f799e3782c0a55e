/*
 * Fills the transient Translator field of an AddressLinesProvider from the injection scope,
 * resolving it by its class key in the default scope.
 */
package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class AddressInjector extends com.dralanor.itch.core.MembersInjector<AddressLinesProvider> {
    public AddressInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(AddressLinesProvider target) {
        target.resources = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
