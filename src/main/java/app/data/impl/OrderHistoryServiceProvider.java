/*
 * Creates a new OrderHistoryService on each get call. ProfileCacheSource, Translator,
 * ProductRepository and ErrorMessageResolver are taken from the context's default scope and passed
 * in constructor order.
 */
package app.data.impl;

import app.account.ProfileCacheSource;
import app.data.api.ProductRepository;
import app.magento.rest.ErrorMessageResolver;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class OrderHistoryServiceProvider extends ContextualBase<OrderHistoryService> {
    @Override
    public OrderHistoryService get() {
        return new OrderHistoryService(context.get(TypeKeys.forClass(ProfileCacheSource.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(i18n.Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()));
    }
}
