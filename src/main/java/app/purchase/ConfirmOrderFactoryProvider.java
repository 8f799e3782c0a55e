/*
 * Supplies a ConfirmOrderFactory built from the Translator and CheckoutApi resolved from the
 * inherited context with singleton scope. Each get call creates a new factory around those two
 * dependencies.
 */
package app.purchase;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.magento.rest.CheckoutApi;
import app.typekey.TypeKeys;

import i18n.Translator;

public final class ConfirmOrderFactoryProvider extends ContextualBase<ConfirmOrder.ConfirmOrderFactory> {

    public ConfirmOrderFactoryProvider() {

    }

    @Override

    public ConfirmOrder.ConfirmOrderFactory get() {

        return new ConfirmOrder.ConfirmOrderFactory(

                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.singleton()),

                context.get(TypeKeys.forClass(CheckoutApi.class), InjectionScopeFactory.singleton())

        );

    }

}
