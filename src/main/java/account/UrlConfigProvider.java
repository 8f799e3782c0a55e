/*
 * Builds a new ProductImageUrlBuilder on every get() call from two resolved URL templates and
 * three injected services.
 */
package account;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import payment.PaymentSettings;

import i18n.Translator;

import storage.KeyValueStorage;

import injection.InjectionScopeFactory;

public final class UrlConfigProvider extends ContextualBase<ProductImageUrlBuilder> {

    @Override
    public ProductImageUrlBuilder get() {
        // Resolves the shareable product base URL placeholder and the image base URL placeholder
        // through the template resolver, then passes Translator, PaymentSettings and
        // KeyValueStorage from the default scope.
        return new ProductImageUrlBuilder(this.context.getTemplateResolver().resolve("{shareable_magento_product_base_url}"), this.context.getTemplateResolver().resolve("{productMagentoImageBaseUrl}"), this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()));
    }
}
