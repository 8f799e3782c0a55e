/*
 * Builds a KioskProfileController by looking each of its seventeen dependencies up in the
 * injection context, always in the default scope.
 */
package app.kiosk;

import app.account.CustomerApiContract;
import app.account.CheckoutRules;
import app.account.AccountPreferences;
import app.account.AccountSecureStorage;
import app.core2.DeviceInfo;
import app.data.api.Refreshable;
import app.data.api.Resettable;
import app.lazy.ContextualBase;
import app.magento.rest.CartApi;
import app.magento.rest.ClientAccountApi;
import app.recaptcha.RecaptchaRunner;
import app.session2.ScreenCallbacks;
import app.session2.SessionListener;
import app.task.Dispatcher;
import app.typekey.TypeKeys;
import app.ui2.Reporter;
import app.location.LocationService;
import i18n.Translator;
import storage.KeyValueStorage;
import injection.InjectionScopeFactory;

public final class KioskProfileControllerProvider extends ContextualBase<KioskProfileController> {
 
  /**
   * By position, CustomerApiContract goes in as membershipService, AccountSecureStorage as
   * profileRepository, AccountPreferences as customerInfoSource, DeviceInfo as customerInfoStore,
   * and CheckoutRules as paymentAccountProfile.
   */
  @Override
  public KioskProfileController get() {
    // Arguments are passed by position in the constructor's order. The constructor names several
    // of them differently from their types, for example the Dispatcher as networkDispatcher and
    // the LocationService as dalleLiaProfile.
    return new KioskProfileController(
        context.get(TypeKeys.forClass(ClientAccountApi.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CustomerApiContract.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(AccountSecureStorage.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(AccountPreferences.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(DeviceInfo.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(LocationService.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(RecaptchaRunner.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Resettable.class), InjectionScopeFactory.defaultScope()),
        context.get(TypeKeys.forClass(Refreshable.class), InjectionScopeFactory.defaultScope()));
  }
}
