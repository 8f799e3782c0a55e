/*
 * Builds a GiftCardPresenter by resolving each of its eight constructor dependencies from the
 * injection context, each lookup keyed by class and given a newly created scope.
 */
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

public final class GiftCardPresenterProvider extends ContextualBase<GiftCardPresenter> {
  @Override
  public GiftCardPresenter get() {
    // Arguments follow the constructor's parameter order, not its field order, so featureFlags
    // comes third; the inline labels name the parameter each lookup fills.
    return new GiftCardPresenter(
      /*localizer        */    context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.createScope()),
      /*giftCardApi      */    context.get(TypeKeys.forClass(CartPriceService.class), InjectionScopeFactory.createScope()),
      /*featureFlags     */    context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.createScope()),
      /*currencyFormatter*/    context.get(TypeKeys.forClass(ValueFormatter.class), InjectionScopeFactory.createScope()),
      /*eventBus         */    context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.createScope()),
      /*messageFormatter */    context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.createScope()),
      /*preferences      */    context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.createScope()),
      /*clock            */    context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.createScope()));
  }
}
