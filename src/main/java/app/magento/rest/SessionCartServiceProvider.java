/*
 * Builds a new SessionCartService on every get(), with the Translator taken from the injection
 * context's unqualified scope.
 */
package app.magento.rest;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class SessionCartServiceProvider extends ContextualBase<SessionCartService> {

    @Override
    public SessionCartService get() {
        return new SessionCartService(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope())
        );
    }
}
