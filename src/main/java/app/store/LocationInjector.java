/*
 * Fills the transient Translator field of a CountryNameProvider from the injection scope,
 * resolving it by its class key in the default scope.
 */
package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class LocationInjector extends com.dralanor.itch.core.MembersInjector<CountryNameProvider> {
    public LocationInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CountryNameProvider target) {
        target.resources = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
