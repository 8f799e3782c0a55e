/*
 * Supplies ShoppingCartPresenter instances from the inherited context, building a new presenter on
 * each get() call. It looks up eleven services by class key in the default injection scope. It
 * passes them, with the resolved "{userServiceBaseUrl}" template as the twelfth argument, to the
 * presenter constructor.
 */
package app.cart2;

import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.Checkout;
import checkout.NavigationHandler;
import payment.PaymentSettings;
import i18n.Translator;
import logging.Logger;
import storage.KeyValueStorage;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class ServicesProvider extends ContextualBase<ShoppingCartPresenter> {
  @Override
  public ShoppingCartPresenter get() {
    // The arguments are positional, so their order must match the ShoppingCartPresenter
    // constructor. All eleven lookups use the same default scope, and only the last argument comes
    // from the template resolver instead of a type key.
    return new ShoppingCartPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Checkout.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(NavigationHandler.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Logger.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()), context.getTemplateResolver().resolve("{userServiceBaseUrl}"));
  }
}
