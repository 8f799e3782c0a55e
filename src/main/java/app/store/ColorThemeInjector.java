/*
 * Fills the transient Translator field of a ThemeColorProvider from the injection scope, resolving
 * it by its class key in the default scope.
 */
package app.store;

import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class ColorThemeInjector extends com.dralanor.itch.core.MembersInjector<ThemeColorProvider> {
    public ColorThemeInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ThemeColorProvider target) {
        target.resources = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope());
    }
}
