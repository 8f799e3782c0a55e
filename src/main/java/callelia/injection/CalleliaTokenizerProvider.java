/*
 * Builds a CalleliaTokenizerFactory by resolving the Translator, FormPostRequester and CheckoutApi
 * from the context, each under the scope returned by InjectionScopeFactory.getInstance(). Each get
 * call resolves them again and returns a new factory.
 */
package callelia.injection;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.magento.rest.FormPostRequester;
import app.typekey.TypeKeys;
import i18n.Translator;
import callelia.injection.CalleliaTokenizer.CalleliaTokenizerFactory;

public final class CalleliaTokenizerProvider extends ContextualBase<CalleliaTokenizerFactory> {
    @Override
    public CalleliaTokenizerFactory get() {
        Translator httpClient = context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getInstance());
        FormPostRequester service = context.get(TypeKeys.forClass(FormPostRequester.class), InjectionScopeFactory.getInstance());
        CheckoutApi errorFactory = context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.getInstance());

        return new CalleliaTokenizerFactory(httpClient, service, errorFactory);
    }
}
