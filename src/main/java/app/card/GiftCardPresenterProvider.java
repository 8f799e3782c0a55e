package app.card;

import app.account.CartPriceService;
import app.account.CheckoutRules;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import payment.PaymentSettings;
import i18n.Translator;
import storage.KeyValueStorage;
import injection.InjectionScopeFactory;

/**
 * Builds a GiftCardPresenter, resolving each dependency from the context in a newly created
 * injection scope.
 */
public final class GiftCardPresenterProvider extends ContextualBase<GiftCardPresenter> {
  @Override
  public GiftCardPresenter get() {
    // Arguments are positional and follow the constructor order, where featureFlags comes third
    // and currencyFormatter fourth. The labels mark which parameter each one fills.
    return new GiftCardPresenter(
      /*localizer        */    context.resolve(TypeKeys.forClass(Translator.class), InjectionScopeFactory.createScope()),
      /*giftCardApi      */    context.resolve(TypeKeys.forClass(CartPriceService.class), InjectionScopeFactory.createScope()),
      /*featureFlags     */    context.resolve(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.createScope()),
      /*currencyFormatter*/    context.resolve(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.createScope()),
      /*eventBus         */    context.resolve(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.createScope()),
      /*messageFormatter */    context.resolve(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.createScope()),
      /*preferences      */    context.resolve(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.createScope()),
      /*clock            */    context.resolve(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.createScope()));
  }
}
