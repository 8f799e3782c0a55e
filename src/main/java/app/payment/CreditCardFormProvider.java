/*
 * Supplies a new CreditCardForm on each get, resolving its Translator and
 * ViewModelComponentFactory from the injection context in the current scope.
 */
package app.payment;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import viewmodel.ViewModelComponentFactory;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class CreditCardFormProvider extends ContextualBase<CreditCardForm> {
    @Override
    public CreditCardForm get() {
        return new CreditCardForm(super.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getScope()), super.context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.getScope()));
    }
}
