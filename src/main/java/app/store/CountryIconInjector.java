/*
 * Fills the transient Translator field of a CountryIconProvider from the injection scope,
 * resolving it by its class key in the default scope.
 */
package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class CountryIconInjector extends com.dralanor.itch.core.MembersInjector<CountryIconProvider> {
    public CountryIconInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CountryIconProvider target) {
        target.resources = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
