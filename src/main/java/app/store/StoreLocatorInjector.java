/*
 * Fills the transient Translator field of a StoreLocatorCard from the injection scope, resolving
 * it by its class key in the default scope.
 */
package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class StoreLocatorInjector extends com.dralanor.itch.core.MembersInjector<StoreLocatorCard> {
    public StoreLocatorInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(StoreLocatorCard target) {
        target.resources = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
