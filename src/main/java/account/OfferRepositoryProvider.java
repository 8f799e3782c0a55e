/*
 * Creates a new OfferRepository on each get(), resolving its five dependencies from the context
 * with singleton scope.
 */
package account;

import injection.InjectionScopeFactory;

import app.data.api.ProductRepository;

import app.lazy.ContextualBase;

import app.magento.rest.RetailApi;

import app.typekey.TypeKeys;

import app.ui2.Preferences;

import i18n.Translator;

import payment.PaymentSettings;

public final class OfferRepositoryProvider extends ContextualBase<OfferRepository> {

    @Override
    public OfferRepository get() {
        // Arguments follow the constructor order: API, product repository, translator, payment
        // settings, preferences.
        return new OfferRepository(this.context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.singleton()),
                this.context.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.singleton()));
    }
}
