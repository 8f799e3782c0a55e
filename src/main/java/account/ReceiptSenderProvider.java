/*
 * Creates a new ReceiptSender on each get call from the retail API, translator and checkout API in
 * the context's default scope.
 */
package account;

import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.magento.rest.RetailApi;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ReceiptSenderProvider extends ContextualBase<ReceiptSender> {

    @Override
    public ReceiptSender get() {
        // Argument order must match the ReceiptSender constructor: retail API first, checkout API
        // last.
        return new ReceiptSender(
                this.context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                this.context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.defaultScope())
        );
    }
}
