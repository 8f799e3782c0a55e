/*
 * Creates a StoreDeliveryPage by looking up each of its eight dependencies by type from the
 * provider's context, each lookup with its own newly created injection scope. It then passes them
 * to the constructor in parameter order. Every call to get builds a new page, whose constructor
 * fills the hidden default before it is bound.
 */
package app.checkout.delivery;

import app.account.CartGateway;
import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;

import app.analytics3.CheckoutTracker;

import viewmodel.ViewModelComponentFactory;

import i18n.Translator;

import injection.InjectionScopeFactory;

import app.lazy.ContextualBase;

import app.magento.rest.ErrorMessageResolver;

import app.typekey.TypeKeys;

public final class StoreDeliveryPageProvider extends ContextualBase<StoreDeliveryPage> {
    @Override
    public StoreDeliveryPage get() {
        return new StoreDeliveryPage(this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.createScope()), this.context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.createScope()));
    }
}
