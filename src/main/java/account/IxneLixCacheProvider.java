/*
 * Builds a new IxneLixCache on each get call from seven services in the injection context's
 * default scope, plus a cache base path resolved from the {local_storage_cache_base_path}
 * template. Each new cache starts with empty in-flight maps, so requests are only shared among
 * callers holding the same instance.
 */
package account;

import app.account.CheckoutRules;
import app.account.JwtValiditySource;
import app.account.OfferService;
import app.account.SessionService;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import app.magento.rest.PromotionApi;

import i18n.Translator;

import resource.ResourceProvider;

import injection.InjectionScopeFactory;

public final class IxneLixCacheProvider extends ContextualBase<IxneLixCache> {
    @Override
    public IxneLixCache get() {
        // The resolved path becomes the base of every CacheConfig the cache creates.
        return new IxneLixCache(
            context.get(TypeKeys.forClass(PromotionApi.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(OfferService.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(JwtValiditySource.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(ResourceProvider.class), InjectionScopeFactory.defaultScope()),
            context.getTemplateResolver().resolve("{local_storage_cache_base_path}"));
    }
}
