/*
 * Creates a new HomeDeliveryPresenter on each get call by looking up each of its nine
 * collaborators from the injection context in the default scope.
 */
package app.checkout.delivery2;

import addressverification.AddressVerificationRepository;
import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.analytics3.CheckoutTracker;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

public final class HomeDeliveryPresenterFactory extends ContextualBase<HomeDeliveryPresenter> {
  @Override
  public HomeDeliveryPresenter get() {
    // The lookups are listed in the constructor's parameter order. Every type here is distinct, so
    // each argument is matched by its type key alone.
    return new HomeDeliveryPresenter(
        context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CheckoutTracker.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(AddressVerificationRepository.class),
            InjectionScopeFactory.defaultScope()));
  }
}
