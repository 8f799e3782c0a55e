package app.button;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Creates a new order confirmation card on each get(); the confirmation screen binds the placed
 * order to it.
 */
public final class ButtonModelProvider extends ContextualBase<PaymentConfirmationContent> {

    @Override
    public PaymentConfirmationContent get() {
        return new PaymentConfirmationContent(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
    }
}
