/*
 * Adapts the shared account service for the kiosk. It passes all seventeen dependencies to
 * UserAccountServiceImpl and overrides three methods. login does nothing, and getLocations returns
 * an error stream. getPurchases fetches the client record for the current user's issuer and stores
 * a usable value in the inherited userProfile stream and under user_profile in preferences. It
 * forwards every result to a fresh stream.
 */
package app.kiosk;

import account.UserAccountServiceImpl;
import app.account.CustomerApiContract;
import app.account.CheckoutRules;
import app.account.AccountPreferences;
import app.account.AccountSecureStorage;
import app.core2.DeviceInfo;
import app.data.api.Refreshable;
import app.data.api.Resettable;
import app.magento.rest.CartApi;
import app.magento.rest.ClientAccountApi;
import app.model.AccountDataBase;
import app.model.ResponseConverter;
import app.model.Section;
import app.recaptcha.RecaptchaRunner;
import app.session2.ScreenCallbacks;
import app.session2.SessionListener;
import app.task.Dispatcher;
import app.task.Result;
import app.task.ResultSource;
import app.task.ScratchError;
import app.ui2.Reporter;
import app.location.LocationService;
import i18n.Translator;
import storage.KeyValueStorage;
import kiosk.KioskScoped;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ValueSubject;

import java.util.Optional;

@KioskScoped
public class KioskProfileController extends UserAccountServiceImpl {

    public KioskProfileController(
            ClientAccountApi clientApi,
            CartApi inspirePointsApi,
            CustomerApiContract membershipService,
            AccountSecureStorage profileRepository,
            KeyValueStorage keyValueStorage,
            Dispatcher networkDispatcher,
            Translator translator,
            ScreenCallbacks trackingManager,
            AccountPreferences customerInfoSource,
            DeviceInfo customerInfoStore,
            CheckoutRules paymentAccountProfile,
            LocationService dalleLiaProfile,
            SessionListener sessionStateStream,
            Reporter errorHandler,
            RecaptchaRunner recaptchaRunner,
            Resettable endpointDataResetService,
            Refreshable refreshable) {

        super(clientApi, inspirePointsApi, membershipService, profileRepository, keyValueStorage, networkDispatcher, translator,
                trackingManager, customerInfoSource, customerInfoStore, paymentAccountProfile, dalleLiaProfile, sessionStateStream,
                errorHandler, recaptchaRunner, endpointDataResetService, refreshable);
    }

    @Override
    public void login() {
        // No-op on kiosk
    }

    @Override
    public Observable<Result<Section>> getLocations() {
        // Returns an error with code 0 and makes no network call.
        return Observables.error(new ScratchError(0, "No-Op on Kiosk"));
    }

    @Override
    public Observable<Result<AccountDataBase>> getPurchases() {
        // A new subject is created on each call. When there is no current user it is returned and
        // nothing is ever emitted into it.
        ValueSubject<Result<AccountDataBase>> resultStream = new ValueSubject<>(true);
        if (currentUser == null) {
            return resultStream;
        }

        // currentUser, cardService, userProfile and preferences are not declared in this class, so
        // they come from UserAccountServiceImpl.
        ResultSource<AccountDataBase> resultSource = cardService.getClient(currentUser.getIssuer());
        resultSource.getResults().serialize2().subscribeOn(
                new Observable.Sink<Result<AccountDataBase>>() {
                    @Override
                    public void emit(Observable.Subscription subscription, Result<AccountDataBase> result) {
                        // Only a terminal result with a value updates the profile stream and the
                        // saved user_profile string. Every result, whatever its state, is still
                        // passed on to resultStream.
                        if (result.isTerminal() && result.getValue() != null) {
                            userProfile.emitValue(Optional.of(result.getValue()));

                            // The value is saved as the toString of the map that
                            // ResponseConverter.toMap builds from it.
                            String parse = ResponseConverter.toMap(result.getValue()).toString();
                            preferences.putString("user_profile", parse);
                        }
                        resultStream.emitValue(result);
                    }
                }
        );

        // start runs after the sink is attached, and the stream is returned straight away, so
        // results can keep arriving after the caller subscribes.
        resultSource.start();
        return resultStream;
    }
}
