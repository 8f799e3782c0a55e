/*
 * Creates a new DeliveryPresenter on each get(), resolving its six dependencies from the injection
 * context by class key, each with a freshly created injection scope.
 */
package delivery;

import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.Checkout;
import checkout.NavigationHandler;
import viewmodel.ViewModelComponentFactory;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class DeliveryPresenterProvider extends ContextualBase<DeliveryPresenter> {

  public DeliveryPresenterProvider() {
  }

  @Override
  public DeliveryPresenter get() {
    // Arguments follow the constructor's order: translator, component factory, navigation handler,
    // value formatter, checkout tracker, checkout service.
    return new DeliveryPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()), context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create()), context.get(TypeKeys.forClass(NavigationHandler.class), InjectionScopeFactory.create()), context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.create()), context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.create()), context.get(TypeKeys.forClass(Checkout.class), InjectionScopeFactory.create()));
  }
}
