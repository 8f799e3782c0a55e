/*
 * Supplies CartServiceMobile instances to the injection context: get() asks the inherited context
 * for each collaborator by its class key and hands them straight to the constructor. Every other
 * provider shown in this package looks up through InjectionScopeFactory.defaultScope(), but each
 * lookup here goes through InjectionScopeFactory.scope().
 */
package account;

import app.account.SessionService;
import app.analytics3.CheckoutTracker;
import app.data.api.StringConsumer;
import i18n.Translator;
import app.lazy.ContextualBase;
import app.magento.rest.CartApi;
import app.magento.rest.CheckoutApi;
import app.typekey.TypeKeys;
import injection.InjectionScopeFactory;
import scratch.DateFormatterFactory;

/**
 * Arguments are positional and must follow the CartServiceMobile constructor order: CheckoutApi
 * first, then CartApi, Translator, SessionService, DateFormatterFactory, CheckoutTracker and
 * StringConsumer. Each one is resolved in InjectionScopeFactory.scope().
 */
public final class CartServiceMobileProvider extends ContextualBase<CartServiceMobile> {
    @Override
    public CartServiceMobile get() {
        // Nothing is cached here: each get() call builds another CartServiceMobile and repeats all
        // seven lookups, so any sharing of collaborators comes from what the context returns.
        return new CartServiceMobile(
                context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(DateFormatterFactory.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(StringConsumer.class), InjectionScopeFactory.scope())
        );
    }
}
