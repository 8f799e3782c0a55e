/*
 * Builds an ActivationPresenter by looking each of its eight constructor arguments up in the
 * injection context, always in the default scope.
 */
package app.kiosk;

import app.account.Loadable;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.session2.ScreenCallbacks;
import app.task.Dispatcher;
import app.typekey.TypeKeys;
import app.ui2.OrderRepository;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ActivationPresenterProvider extends ContextualBase<ActivationPresenter> {
 
  @Override
  public ActivationPresenter get() {
    // Each get call constructs a new presenter, and that presenter's constructor subscribes to the
    // ProfileBase stream before get returns. The arguments follow the constructor's parameter
    // order by position: ProfileBase, Loadable, Dispatcher, PurchaseView, ScreenCallbacks,
    // Translator, OrderRepository, CheckoutTracker.
    return new ActivationPresenter(
        context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Loadable.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(OrderRepository.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()));
  }
}
