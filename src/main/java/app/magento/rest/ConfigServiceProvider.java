/*
 * Creates a new ConfigService on each get(), pulling its Translator from the context's default
 * scope.
 */
package app.magento.rest;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ConfigServiceProvider extends ContextualBase<ConfigService> {
    @Override
    public ConfigService get() {
        return new ConfigService(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope())
        );
    }
}
