/*
 * Supplies a new GiftCardService on each get call, resolving its CheckoutApi, Translator and
 * RecaptchaRunner from the injection context in the current scope.
 */
package account;

import app.magento.rest.CheckoutApi;
import app.recaptcha.RecaptchaRunner;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class NoticeRepositoryProvider extends ContextualBase<GiftCardService> {
    @Override
    public GiftCardService get() {
        return new GiftCardService(
                context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
                context.get(TypeKeys.forClass(RecaptchaRunner.class), InjectionScopeFactory.scope())
        );
    }
}
