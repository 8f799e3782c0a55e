/*
 * Supplies DefaultErrorMessageResolver to the injection context. Each get call builds a new
 * resolver from the Translator, ConnectionTypeProvider and SessionListener that the inherited
 * context returns for the default scope.
 */
package errors;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import i18n.Translator;

public final class ErrorMessageResolverProvider extends ContextualBase<DefaultErrorMessageResolver> {
    @Override
    public DefaultErrorMessageResolver get() {
        return new DefaultErrorMessageResolver(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()));
    }
}
