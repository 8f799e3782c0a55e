/*
 * Builds a new StoreRepository on each get() call, resolving eight collaborators from the context
 * in the default scope, in the constructor's parameter order. Each new instance subscribes to
 * connectivity and location in its constructor. All instances share the static loading flag.
 */
package account;

import app.account.CheckoutRules;
import app.lazy.ContextualBase;
import app.magento.rest.RetailApi;
import app.privacy.PricingDataSource;
import app.typekey.TypeKeys;
import connectivity.ConnectionTypeProvider;
import payment.PaymentSettings;
import i18n.Translator;
import storage.KeyValueStorage;
import resource.ResourceProvider;
import injection.InjectionScopeFactory;

public final class StoreRepositoryFactory extends ContextualBase<StoreRepository> {

    @Override
    public StoreRepository get() {
        return new StoreRepository(this.context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PricingDataSource.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(ResourceProvider.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
                this.context.getTemplateResolver().resolve("{local_storage_cache_base_path}"));
    }
}
