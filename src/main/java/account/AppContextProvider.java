/*
 * Supplies a CountryListRepository from the injection context: each call to get builds a new
 * repository from six services looked up in the default scope, plus the resolved cache path.
 */
package account;

import app.account.CheckoutRules;
import app.account.ProductViewData;
import app.lazy.ContextualBase;
import app.magento.rest.RetailApi;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import i18n.Translator;
import injection.InjectionScopeFactory;
import resource.ResourceProvider;

/** Builds the country list, cached under the app's local storage cache path. */
public final class AppContextProvider extends ContextualBase<CountryListRepository> {

    @Override
    public CountryListRepository get() {
        // The arguments must follow the constructor's parameter order. The path placeholder goes
        // through the context's template resolver on each call, so nothing is resolved ahead of
        // time.
        return new CountryListRepository(
                context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ResourceProvider.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ProductViewData.class), InjectionScopeFactory.defaultScope()),
                context.getTemplateResolver().resolve("{local_storage_cache_base_path}"));
    }
}
