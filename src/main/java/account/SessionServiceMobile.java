package account;

import app.account.AccountPreferences;
import app.account.AccountSecureStorage;
import app.account.CheckoutRules;
import app.account.CustomerApiContract;
import app.core2.DeviceInfo;
import app.data.api.Refreshable;
import app.data.api.Resettable;
import app.location.LocationService;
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
import app.ui2.Reporter;
import i18n.Translator;
import reactive3.Observable;
import reactive3.ValueSubject;
import storage.KeyValueStorage;

import java.util.Optional;

/**
 * The session service of the phone app: the customer's profile comes from the client account
 * service and the customer section from the customer service, which is kept until
 * {@link #login()} drops it.
 */
public class SessionServiceMobile extends UserAccountServiceImpl {

    private ValueSubject<Result<Section>> customer;

    public SessionServiceMobile(ClientAccountApi cardService, CartApi addressService, CustomerApiContract authService,
                                AccountSecureStorage credentialStore, KeyValueStorage preferences, Dispatcher scheduler,
                                Translator environment, ScreenCallbacks errorNotifier, AccountPreferences billingAddressView,
                                DeviceInfo deviceInfo, CheckoutRules clock, LocationService tracker, SessionListener logger,
                                Reporter inspireSubscriptions, RecaptchaRunner requestRunner, Resettable sessionCleaner,
                                Refreshable tokenCleaner) {
        super(cardService, addressService, authService, credentialStore, preferences, scheduler, environment, errorNotifier,
                billingAddressView, deviceInfo, clock, tracker, logger, inspireSubscriptions, requestRunner, sessionCleaner,
                tokenCleaner);
    }

    /** Drops the cached customer section, so the next {@link #getLocations()} asks the server again. */
    @Override
    public synchronized void login() {
        customer = null;
    }

    /**
     * Loads the profile of the current customer. A terminal result with a value becomes the
     * profile and is kept under "user_profile"; every result goes to the caller. Without a token
     * the stream stays empty.
     */
    @Override
    public Observable<Result<AccountDataBase>> getPurchases() {
        ValueSubject<Result<AccountDataBase>> resultStream = new ValueSubject<>(true);
        if (currentUser == null) {
            return resultStream;
        }
        ResultSource<AccountDataBase> source = cardService.getClient(currentUser.getIssuer());
        source.getResults().serialize2().subscribeOn((Observable.Sink<Result<AccountDataBase>>) (subscription, result) -> {
            if (result.isTerminal() && result.getValue() != null) {
                userProfile.emitValue(Optional.of(result.getValue()));
                preferences.putString("user_profile", ResponseConverter.toMap(result.getValue()).toString());
            }
            resultStream.emitValue(result);
        });
        source.start();
        return resultStream;
    }

    /** The customer section, fetched once and shared until {@link #login()} drops it. */
    @Override
    public synchronized Observable<Result<Section>> getLocations() {
        if (customer == null) {
            final ValueSubject<Result<Section>> subject = new ValueSubject<>(true);
            ResultSource<Section> call = authService.getCustomer(environment.getLocale());
            call.getResults().subscribeOn((Observable.Sink<Result<Section>>) (subscription, result) -> subject.emitValue(result));
            call.start();
            customer = subject;
        }
        return customer;
    }
}
