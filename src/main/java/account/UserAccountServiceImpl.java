/*
 * Manages a JWT customer session. The customer login with recaptcha, the kiosk login, the
 * registration and the token refresh all end in handleLoginResponse, which either stores the token
 * and switches the state to LOGGED_IN or reports the errors and empties the profile. The login
 * state is persisted to preferences, and a listener on the scheduler loads purchases after login
 * and requests a guest token after logout. Tokens go to the secure credential store, while
 * loginData caches the login name. Profile updates run up to three calls together and merge their
 * errors into one list.
 */
package account;

import app.request.CompleteInspireRegistrationRequestBody;
import app.request.GuestLoginRequestBody;
import app.request.LoginBody;
import app.request.LoginRequestBody;
import app.request.RefreshTokenRequestBody;
import app.request.UserProfileBody;
import app.request.UserProfileRequestBody;

import app.response.ParsedResponse;
import app.response.ResponseParser;
import app.response.ResponseObject;

import app.inspire.CompleteInspireMemberResponse;

import logging.Logger;

import app.model.AccountDataBase;
import app.model.CodedItem;
import app.model.JwtTokenBase;
import app.model.ResponseConverter;
import app.model.StringPair;
import app.model.UserAuthenticationMapper;

import app.task.Dispatcher;
import app.task.HttpRequest;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultSource;
import app.task.ScratchError;

import scratch.configuration.ScratchConfiguration;

import app.location.LocationService;

import storage.KeyValueStorage;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import i18n.Translator;

import app.account.CustomerApiContract;
import app.account.AccountPreferences;
import app.account.CheckoutRules;
import app.account.AccountSecureStorage;
import app.core2.DeviceInfo;
import app.account.SessionService;

import reactive3.CombinedResults;
import reactive3.Cancellables;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.PairConsumer;
import reactive3.ValueSubject;

import app.ui2.Reporter;

import app.magento.rest.ClientAccountApi;
import app.magento.rest.CartApi;

import app.response2.SaveProfileResponse;
import consent2.EmailConsent;

import user.profile.LoginState;
import user.profile.MembershipStatus;

import app.session2.ScreenCallbacks;
import app.session2.SessionError;
import app.session2.SessionListener;

import app.recaptcha.RecaptchaAction;
import app.recaptcha.RecaptchaRunner;

import app.data.api.Refreshable;
import app.data.api.Resettable;

import app.di4.ResourceKey;

import app.model4.DismissState;
import app.model4.NoticeType;

import app.util2.CollectionUtils;
import app.util2.MapBuilder;
import app.util2.StringUtils;

/**
 * JWT-backed {@link SessionService}. Keeps the credentials, the login state and the user profile
 * and persists them so the next launch restores the same session.
 */
public abstract class UserAccountServiceImpl implements SessionService {

    private static final String TAG = "b00.c0";

    /**
     * The token, serialized as JSON by UserAuthenticationMapper, lives in credentialStore under
     * the first key; the LoginState key string lives in preferences under the second.
     */
    private static final String CREDENTIALS_KEY = "UserAccountServiceImpl.USER_CREDENTIAL_KEY";
    private static final String LOGIN_STATE_KEY = "UserAccountServiceImpl.LOGIN_STATE_KEY";

    /**
     * cardService is used only for the email consent call and addressService only for the inspire
     * card registration, both in getHistory.
     */
    protected final ClientAccountApi   cardService;
    private final CartApi   addressService;
    protected final CustomerApiContract          authService;
    private final AccountSecureStorage    credentialStore;
    protected final KeyValueStorage          preferences;
    protected final ScreenCallbacks     errorNotifier;
    protected final Translator       environment;
    private final  DeviceInfo         deviceInfo;
    /**
     * clock supplies the time recorded on each successful login; logger receives the session
     * diagnostics and error codes.
     */
    private final  CheckoutRules                 clock;
    private final  Dispatcher             scheduler;
    /**
     * tracker receives the hashed token string after each login or restore, and is reset when a
     * guest token is stored and on logout.
     */
    protected final LocationService        tracker;
    private final SessionListener             logger;
    private final Reporter inspireSubscriptions;
    private final RecaptchaRunner               requestRunner;
    private final Resettable sessionCleaner;
    private final Refreshable tokenCleaner;

    /**
     * In-memory token; storeCredentials and restoreCredentials keep it equal to what
     * credentialStore holds.
     */
    protected JwtTokenBase currentUser;
    /**
     * Login name as first and password as second; updateStoredEmail persists only the first.
     */
    private StringPair loginData;
    private final ValueSubject<LoginState>   loginState    = new ValueSubject<>(true);

    /** Current user profile; empty while no profile is known. */
    protected final ValueSubject<Optional<AccountDataBase>> userProfile = new ValueSubject<>(true);

    private final ResponseParser             jsonParser = ScratchConfiguration.getCalendarProvider();
    /**
     * Shared by every refresh caller; handleLoginResponse recognizes a refresh by this exact
     * instance.
     */
    private final ValueSubject<List<OperationError>> refreshResult = new ValueSubject<>(true);

    protected CompositeCancellable subscriptions = new CompositeCancellable();

    /** Shared by every caller of isSubscribed; created on the first call. */
    private ValueSubject<Boolean> subscribedResult = null;

    /**
     * Owns the running guest-token request and its listener, so the next fetchProfile can cancel
     * both.
     */
    private CompositeCancellable profileSubscriptions = null;

    private ResultSource<JwtTokenBase> refreshCall;
    /**
     * True from the start of a refresh until its answer, or an exception in its callback, has been
     * handled.
     */
    private AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    public UserAccountServiceImpl(ClientAccountApi cardService,
                                  CartApi addressService,
                                  CustomerApiContract authService,
                                  AccountSecureStorage credentialStore,
                                  KeyValueStorage preferences,
                                  Dispatcher scheduler,
                                  Translator environment,
                                  ScreenCallbacks errorNotifier,
                                  AccountPreferences billingAddressView,
                                  DeviceInfo deviceInfo,
                                  CheckoutRules clock,
                                  LocationService tracker,
                                  SessionListener logger,
                                  Reporter inspireSubscriptions,
                                  RecaptchaRunner requestRunner,
                                  Resettable sessionCleaner,
                                  Refreshable tokenCleaner) {
        this.cardService = cardService;
        this.addressService = addressService;
        this.authService = authService;
        this.credentialStore = credentialStore;
        this.preferences = preferences;
        this.scheduler = scheduler;
        this.environment = environment;
        this.errorNotifier = errorNotifier;
        this.deviceInfo = deviceInfo;
        this.clock = clock;
        this.tracker = tracker;
        this.logger = logger;
        this.inspireSubscriptions = inspireSubscriptions;
        this.requestRunner = requestRunner;
        this.sessionCleaner = sessionCleaner;
        this.tokenCleaner = tokenCleaner;

        // The persisted state is restored first, defaulting to NOT_LOGGED_IN when nothing is
        // stored. Credentials and profile follow, so the listener attached by observeLoginState
        // runs against a fully restored session.
        loginState.emitValue(LoginState.fromKey(
                preferences.getString(LOGIN_STATE_KEY, LoginState.NOT_LOGGED_IN.getKey())));

        restoreCredentials();

        // A null result leaves loginData null until updateStoredEmail or getPreferences fills it.
        loginData = credentialStore.getCredentials();
        restoreUserProfile();

        observeLoginState();

        // Migrates the email address stored by older versions when no login name is known yet.
        if (loginData == null || StringUtils.isEmpty2(loginData.getFirst())) {
            String legacyEmail = billingAddressView.getUserEmail();
            if (StringUtils.isNotEmpty(legacyEmail)) {
                Logger.debug(TAG, "Migrated email address = " + legacyEmail);
                // The migrated address is kept with no password.
                updateStoredEmail(new StringPair(legacyEmail, null));
            }
        }
    }

    /**
     * Requests a guest token for this device; triggered when the state becomes
     * {@link LoginState#NOT_LOGGED_IN}. A running request is cancelled first.
     */
    private Observable<List<OperationError>> fetchProfile() {
        // Only the latest request can deliver: cancelling the old container stops both the older
        // call and its listener.
        Cancellables.cancelQuietly(profileSubscriptions);
        profileSubscriptions = new CompositeCancellable();

        // A fresh subject per request; it receives an empty list on success or the error list on
        // failure.
        ValueSubject<List<OperationError>> result = new ValueSubject<>(true);

        GuestLoginRequestBody requestBody = GuestLoginRequestBody.builder()
                .withDeviceId(deviceInfo.getDeviceId())
                .build();
        ResultSource<JwtTokenBase> call = authService.getGuestToken(environment.getLocale(), requestBody);
        // The service is passed in as the parent rather than captured, and the static bridge
        // reaches the private handler.
        call.getResults().doOnNext(profileSubscriptions, this, new PairConsumer<Result<JwtTokenBase>, UserAccountServiceImpl>() {
            @Override
            public void accept(Result<JwtTokenBase> response, UserAccountServiceImpl service) {
                deliverProfileResult(service, response, result);
            }
        });
        call.start();

        // Added after start; cancelling profileSubscriptions stops both the result listener and
        // the call.
        profileSubscriptions.add(call);
        return result;
    }

    static void deliverProfileResult(UserAccountServiceImpl service, Result<JwtTokenBase> response, ValueSubject<List<OperationError>> subject) {
        service.handleProfileResult(response, subject);
    }

    static void applyEmailUpdate(UserAccountServiceImpl service, UserProfileBody request) {
        service.updateStoredEmail(request);
    }

    private void observeLoginState() {
        // State changes are delivered on the scheduler, and the listener lives as long as
        // subscriptions.
        loginState.observeOn(scheduler)
                .doOnNext(subscriptions, this, new LoginStateListener());
    }

    /** Loads the user profile after login and a guest token after logout. */
    private static class LoginStateListener implements PairConsumer<LoginState, UserAccountServiceImpl> {
        @Override
        public void accept(LoginState state, UserAccountServiceImpl service) {
            // States other than the two handled here do nothing.
            switch (state) {
                case LOGGED_IN:
                    service.getPurchases();
                    break;
                case NOT_LOGGED_IN:
                    fetchProfileAfterLogin(service);
                    break;
            }
        }
    }

    static Observable fetchProfileAfterLogin(UserAccountServiceImpl service) {
        return service.fetchProfile();
    }

    /**
     * Kiosk login; the stored login data gets "Kiosk" as name and password.
     */
    private Observable<List<OperationError>> startKioskLogin(LoginBody body) {
        // The previous profile is cleared, so observers see no profile while the kiosk login is
        // pending.
        userProfile.clearValue();
        final ValueSubject<List<OperationError>> result = new ValueSubject<>(true);
        ResultSource<JwtTokenBase> request = authService.loginKiosk(environment.getLocale(), body);
        // Unlike startLogin, this request is not tied to a caller-owned CompositeCancellable.
        request.getResults().serialize2().subscribeOn((Observable.Sink<Result<JwtTokenBase>>) (subscription, response) ->
                handleLoginResponse(response, "Kiosk", "Kiosk", result));
        request.start();
        return result;
    }

    /**
     * Login with user name and password; with {@code showErrors} the first error is shown to the user.
     */
    private Observable<List<OperationError>> startLogin(LoginBody body, boolean showErrors, CompositeCancellable subs) {
        userProfile.clearValue();

        logger.notifyMessage("Login attempt started");

        final ValueSubject<List<OperationError>> result = new ValueSubject<>(true);
        // The recaptcha runner obtains a LOGIN token first, then builds the login call with that
        // token and the app package name.
        ResultSource<JwtTokenBase> call = requestRunner.executeAction(
                RecaptchaAction.LOGIN,
                recaptcha -> authService.loginCustomer(environment.getLocale(), body, recaptcha.getToken(), recaptcha.getPackageName()));

        call.getResults().doOnNext(subs, this, (response, service) -> {
            // A terminal result is the success case, as handleLoginResponse also treats it.
            if (response.isTerminal()) {
                service.logger.notifyMessage("Login HTTP call succeeded");
            }
            service.handleLoginResponse(response, body.getUsername(), body.getPassword(), result);

            // Example: a failed result with errors [E1, E2] and showErrors true shows E1's
            // message. A failure flagged with errors but holding an empty list shows the fixed
            // unknown-error text. A success shows nothing.
            if (showErrors && !response.isTerminal() && response.hasErrors()) {
                if (CollectionUtils.isNotEmptyList(response.getErrors())) {
                    service.errorNotifier.showMessage(response.getErrors().get(0).getMessage());
                } else {
                    service.errorNotifier.showMessage("Unknown login error");
                }
            }
        });

        // The call joins the caller's subs before it starts, so cancelling subs also stops the
        // request.
        subs.add(call);
        call.start();

        return result;
    }

    /**
     * Example: audience "a" and scope "b" give "ab". A blank audience or scope gives null, which
     * sha256Hex passes through and reportSession then skips.
     */
    private String buildRiskifiedString(JwtTokenBase token) {
        String audience = token.getAudience();
        String scope = token.getScope();
        if (StringUtils.isBlank(audience) || StringUtils.isBlank(scope)) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(audience);
            builder.append(scope);
            return builder.toString();
        }
    }

    private String sha256Hex(String input) {
        if (input == null) {
            return null;
        } else {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.reset();
                // Hashes the UTF-8 bytes and turns each of the 32 digest bytes into two lowercase
                // hex digits, giving 64 characters; negative bytes still take two digits because
                // Formatter renders a Byte unsigned.
                byte[] hash = digest.digest(input.getBytes("utf-8"));
                StringBuilder hex = new StringBuilder();
                for (byte value : hash) {
                    hex.append(String.format("%02X", value).toLowerCase());
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e1) {
                // Any failure yields null, so no hash is registered.
                logger.notifyMessage("Error while hashing Riskified string for token. The Riskified string was: "
                        + input);
                return null;
            }
        }
    }

    private void completeLogin(final JwtTokenBase token, ValueSubject<List<OperationError>> subject) {
        // Stores the login time in milliseconds before the state changes.
        preferences.putLong("JWTValidityServiceImpl_last_successful_login_even", clock.now().getTime());

        // Token and state change under the same lock that handleProfileResult takes, so a late
        // guest token sees LOGGED_IN and is dropped.
        synchronized (this) {
            storeCredentials(token);
            setLoginState(LoginState.LOGGED_IN);
        }

        logger.notifyMessage("Login complete, tokens saved, state=LOGGED_IN");
        // An empty list tells the caller the login succeeded.
        subject.emitValue(Collections.<OperationError>emptyList());
        reportSession(token);
    }

    private void failLogin(List<OperationError> list, ValueSubject<List<OperationError>> subject) {
        // Only the first error is logged and reported; the whole list is passed on to the caller
        // unchanged.
        if (CollectionUtils.isNotEmptyList(list)) {
            OperationError errors = list.get(0);
            String errorDetail = "code=" + errors.getCode() + " msg=" + errors.getMessage();
            logger.notifyMessage("Login/auth error: " + errorDetail);
            logger.notifyError(SessionError.login_http_failure, errorDetail);
        } else {
            logger.notifyMessage("Login/auth error: no error details available");
        }
        subject.emitValue(list);
        // Any failure, including a failed guest-token request, leaves the profile empty.
        userProfile.emitValue(Optional.empty());
    }

    private void restoreCredentials() {
        // Without a stored token, or when it does not parse to an object, currentUser stays null;
        // the login state, restored separately, is not changed.
        String stored = credentialStore.load(CREDENTIALS_KEY);
        if (stored != null) {
            ParsedResponse parsed = jsonParser.parse(stored);
            if (parsed.getObject() != null) {
                currentUser = UserAuthenticationMapper.fromMap(parsed.getObject());
                reportSession(currentUser);
            }
        }
    }

    private void restoreUserProfile() {
        final String USER_PROFILE = "user_profile";
        String savedData = preferences.getString(USER_PROFILE, null);
        if(StringUtils.isNotEmpty(savedData)) {
            // The saved JSON is turned back into an account and published as the starting profile.
            AccountDataBase account = ResponseConverter.fromMap(jsonParser.parse(savedData).getObject());
            userProfile.emitValue(Optional.of(account));
        } else {
            userProfile.emitValue(Optional.empty());
        }
    }

    private void handleLoginResponse(Result<JwtTokenBase> response, String username, String password, ValueSubject<List<OperationError>> subject) {
        // A terminal result with a value is a success; anything else, including a terminal result
        // without a value, is a failure.
        if (response.isTerminal() && response.getValue() != null) {
            response.getValue().applyClaims();

            // A missing issuer or token is only logged and reported; the login still completes
            // with that token.
            if (response.getValue().getIssuer() == null || response.getValue().getToken() == null) {
                logger.notifyMessage("Login succeeded but JWT parsing may have failed: idClientSAQ="
                        + response.getValue().getIssuer() + " jwtToken=" + (response.getValue().getToken() != null ? "present" : "null"));
                logger.notifyError(SessionError.login_jwt_parse_failure,
                        "idClientSAQ=" + response.getValue().getIssuer() + " jwtToken=" + (response.getValue().getToken() != null ? "present" : "null"));
            }

            // Persist the login name as soon as the token arrives.
            if (username != null && password != null) {
                // The password travels in loginData; only the name is persisted.
                updateStoredEmail(new StringPair(username, password));
            }

            completeLogin(response.getValue(), subject);
        } else {
            failLogin(response.getErrors(), subject);
        }
        // Only the refresh's own answer ends it: a login answered while a refresh it started is in
        // flight would let a second refresh cancel that one and reuse its refresh token.
        if (subject == refreshResult) refreshInProgress.set(false);
    }

    private void handleProfileResult(Result<JwtTokenBase> response, ValueSubject<List<OperationError>> subject) {
        if (response.isTerminal() && response.getValue() != null) {
            response.getValue().applyClaims();
            synchronized (this) {
                // A guest token answered after a login would replace the customer's own.
                if (isLoggedIn()) return;
                storeCredentials(response.getValue());
            }
            // The tracker is reset only after a guest token is stored; a dropped token reaches
            // neither the tracker nor the subject.
            tracker.reset();
            // An empty list signals success, as in completeLogin.
            subject.emitValue(new ArrayList<OperationError>());
        } else {
            failLogin(response.getErrors(), subject);
        }
    }

    private void storeCredentials(JwtTokenBase token) {
        // currentUser changes first; a null token clears the token JSON, the refresh token and its
        // expiry together.
        currentUser = token;
        if(token!=null) {
            ResponseObject tokenJson = UserAuthenticationMapper.toMap(token);
            credentialStore.putString(CREDENTIALS_KEY, tokenJson.toString());
            credentialStore.setRefreshToken(token.getRefreshToken());
            // The token's expiresAt is stored under the refresh token TTL key.
            preferences.putString("JWTValidityServiceImpl_refresh_token_ttl", token.getExpiresAt());
        } else {
            credentialStore.putString(CREDENTIALS_KEY, null);
            credentialStore.setRefreshToken(null);
            preferences.putString("JWTValidityServiceImpl_refresh_token_ttl", null);
        }
    }

    private void reportSession(JwtTokenBase token) {
        // The hash is registered only when both claims are present and hashing succeeded.
        String riskifiedString = sha256Hex(buildRiskifiedString(token));
        if(StringUtils.isNotBlank(riskifiedString)) {
            tracker.register("SAQ.com", riskifiedString);
        }
    }

    /**
     * Caches the login data and persists its login name.
     */
    private void updateStoredEmail(StringPair data) {
        loginData = data;
        credentialStore.setUsername(data.getFirst());
    }

    /**
     * Updates the cached login name from the request's email and persists it. An existing
     * login name is only rewritten when it differs.
     */
    private void updateStoredEmail(UserProfileBody request) {
        // The email is the customer's label; with no customer it is null, and that null then
        // overwrites the stored name.
        final String email = (request.getCustomer() != null) ? request.getCustomer().getLabel() : null;

        if (loginData != null) {
            // Example: stored ("a@x", pw) with email "b@x" rewrites the name in place and keeps
            // pw. The same email changes nothing. A stored pair whose name is null is left as it
            // is.
            if (loginData.getFirst() != null && !loginData.getFirst().equals(email)) {
                loginData.setFirst(email);
                updateStoredEmail(loginData);
            }
        } else {
            updateStoredEmail(new StringPair(email, null));
        }
    }

    /**
     * Emits {@code newState} on {@link #loginState} and persists its key so the next launch
     * restores the same state.
     */
    private void setLoginState(LoginState newState) {
        // NOT_LOGGED_IN goes through emitValue rather than setValueIfChanged, so repeating it is
        // not filtered and the listener asks for a guest token each time.
        if (newState == LoginState.NOT_LOGGED_IN) {
            loginState.emitValue(newState);
        } else {
            loginState.setValueIfChanged(newState);
        }
        // The key is written after the emission, whatever the state.
        preferences.putString(LOGIN_STATE_KEY, newState.getKey());
    }

    @Override
    public boolean isLoggedIn() {
        // Reads the subject's current state, the same value setLoginState persists.
        return loginState.getValue() == LoginState.LOGGED_IN;
    }

    @Override
    public void logout() {
        // Wipes the stored token and user data; the NOT_LOGGED_IN state then loads a guest token.
        logger.notifyMessage("User logout initiated");
        storeCredentials(null);
        // The login name survives logout; only the password is dropped.
        if (loginData != null) {
            updateStoredEmail(new StringPair(loginData.getFirst(), null));
        }
        this.userProfile.emitValue(Optional.empty());
        this.preferences.putString("user_profile", null);
        // Emitted after the wipe; the listener then requests a guest token on the scheduler, and
        // because the state is already NOT_LOGGED_IN, that answer passes the isLoggedIn check.
        setLoginState(LoginState.NOT_LOGGED_IN);
        // The tracker, session cleaner and token refresh hook run last, once the stored session is
        // gone.
        tracker.reset();
        sessionCleaner.reset();
        tokenCleaner.refresh();
    }

    @Override
    public Observable<Boolean> isSubscribed() {
        // Follows the profile. An empty profile emits nothing, so the last answer stays for those
        // already subscribed; a later subscriber gets none until a profile is known again.
        synchronized (this) {
            // Created lazily under the lock, so concurrent callers share one subject and one
            // profile subscription.
            if (subscribedResult == null) {
                subscribedResult = new ValueSubject<>(true);
                userProfile.subscribeOn(new ProfileCallback(subscribedResult));
            }
            return subscribedResult;
        }
    }

    /** Emits whether a known profile has the {@link MembershipStatus#INITIE} status. */
    private static class ProfileCallback implements Observable.Sink<Optional<AccountDataBase>> {
        final ValueSubject<Boolean> result;

        ProfileCallback(ValueSubject<Boolean> result) {
            this.result = result;
        }

        @Override
        public void emit(Observable.Subscription subscription, Optional<AccountDataBase> optional) {
            if (!optional.isPresent()) {
                result.forgetValue();
                return;
            }
            // True only for INITIE; any other status gives false.
            if (optional.get().isCustomer(MembershipStatus.INITIE)) {
                result.emitValue(Boolean.TRUE);
            } else {
                result.emitValue(Boolean.FALSE);
            }
        }
    }

    @Override
    public Observable<List<OperationError>> searchItems(String number, String newPassword, CompositeCancellable subs) {
        // Customer login whose first error is shown to the user.
        return startLogin(LoginRequestBody.builder()
                .withUsername(number)
                .withPassword(newPassword)
                .withDeviceId(deviceInfo.getDeviceId())
                .build(), true, subs);
    }

    @Override
    public boolean hasAccess(String idToken) {
        // Example: null, "" and "0" give true; any other id, such as "12", gives false.
        return StringUtils.isEmpty2(idToken) || "0".equals(idToken);
    }

    @Override
    public Observable<LoginState> getSession() {
        return loginState;
    }

    @Override
    public Observable<Result<CodedItem>> getCurrentUser(CompositeCancellable subs) {
        // Starts the disableCustomer call before adding it to subs and returns its raw results.
        ResultSource<CodedItem> call = authService.disableCustomer(environment.getLocale());
        call.start();
        subs.add(call);
        return call.getResults();
    }

    @Override
    public Observable<List<OperationError>> getListings(UserProfileBody request, CompositeCancellable subs) {
        // Clears the profile while the registration is pending.
        userProfile.clearValue();

        // The cast requires a UserProfileRequestBody; any other UserProfileBody throws
        // ClassCastException.
        final UserProfileRequestBody profileRequestBody = (UserProfileRequestBody) request;
        final ValueSubject<List<OperationError>> resultSubject = new ValueSubject<>(true);
        ResultSource<JwtTokenBase> call = requestRunner.executeAction(
                RecaptchaAction.REGISTER,
                recaptcha -> authService.createCustomer(
                        environment.getLocale(), profileRequestBody, recaptcha.getToken(), recaptcha.getPackageName()));

        call.getResults().doOnNext(subs, this,
                (Result<JwtTokenBase> jwtTokenBaseResult, UserAccountServiceImpl service) -> {
                    if (jwtTokenBaseResult.isTerminal()) {
                        // The subscription notice is marked acknowledged only when the
                        // registration succeeds.
                        service.inspireSubscriptions.report(NoticeType.INSPIRE_SUBSCRIPTION,
                                DismissState.ACKNOWLEDGED);
                    }
                    // The request's customer must be non-null, since its label becomes the stored
                    // login name; a success logs the new customer in.
                    service.handleLoginResponse(jwtTokenBaseResult, request.getCustomer().getLabel(), request.getPassword(), resultSubject);
                });
        subs.add(call);
        call.start();

        return resultSubject;
    }

    @Override
    public Observable<List<OperationError>> getFavorites() {
        // Only one refresh runs at a time; later callers wait on the same result.
        if (refreshInProgress.compareAndSet(false, true)) {
            // Any earlier call is cancelled and the old answer forgotten, so new subscribers wait
            // for this refresh's answer.
            Cancellables.cancelQuietly(refreshCall);
            refreshResult.forgetValue();

            logger.notifyMessage("Refresh token flow started");

            String refreshToken = credentialStore.getRefreshToken();
            // Example: with no stored refresh token, a single 401 "No refresh token" error is
            // emitted and the flag is released at once, so the next caller tries again.
            if (StringUtils.isEmpty2(refreshToken)) {
                logger.notifyMessage("Refresh token is null or empty, cannot refresh");
                logger.notifyError(SessionError.refresh_token_missing, "No refresh token available");
                List<OperationError> errorList = new ArrayList<>();
                errorList.add(new ScratchError(401, "No refresh token"));
                refreshResult.emitValue(errorList);
                refreshInProgress.set(false);
                return refreshResult;
            }

            final StringPair storedLoginData = credentialStore.getCredentials();
            // Captured now as a fallback in case the store holds no login data when the answer
            // arrives.
            final String username = storedLoginData != null ? storedLoginData.getFirst() : null;

            String deviceId = deviceInfo.getDeviceId();
            // Only the token's length and whether the device id and username are present are
            // logged, never the values themselves.
            logger.notifyMessage("Refresh token request: tokenLength=" + refreshToken.length()
                    + " deviceId=" + (StringUtils.isNotEmpty(deviceId) ? "present" : "null")
                    + " username=" + (StringUtils.isNotEmpty(username) ? "present" : "null"));

            RefreshTokenRequestBody tokenRequest = RefreshTokenRequestBody.builder()
                    .withRefreshToken(refreshToken)
                    .withDeviceId(deviceId)
                    .build();

            refreshCall = authService.refreshCustomerToken(environment.getLocale(), tokenRequest);

            refreshCall.getResults().serialize2().subscribeOn((Observable.Sink<Result<JwtTokenBase>>) (subscription, response) -> {
                try {
                    String errorMsg = "Unknown refresh error";
                    // applyClaims runs here and again inside handleLoginResponse on the same
                    // value.
                    if (response.isTerminal() && response.getValue() != null) {
                        logger.notifyMessage("Refresh token HTTP call succeeded");
                        response.getValue().applyClaims();
                    } else {
                        if (response.hasErrors() && CollectionUtils.isNotEmptyList(response.getErrors())) {
                            errorMsg = "code=" + response.getErrors().get(0).getCode() + " msg=" + response.getErrors().get(0).getMessage();
                        }
                        logger.notifyMessage("Refresh token HTTP call failed: " + errorMsg);
                        logger.notifyError(SessionError.refresh_token_failure, errorMsg);
                    }
                    // Re-read the login data at callback time; fall back to the username
                    // captured above when nothing is stored.
                    final StringPair currentLoginData = credentialStore.getCredentials();
                    final String updatedUsername = currentLoginData != null ? currentLoginData.getFirst() : username;
                    final String updatedPassword = currentLoginData != null ? currentLoginData.getSecond() : null;
                    if (currentLoginData == null) {
                        logger.notifyMessage("Refresh callback: loginData from storage is null, using pre-captured username=" + (updatedUsername != null ? "present" : "null"));
                        logger.notifyError(SessionError.refresh_token_callback_error, "Login data null in refresh callback");
                    }
                    // Passing refreshResult makes handleLoginResponse clear refreshInProgress once
                    // the result is handled.
                    handleLoginResponse(response, updatedUsername, updatedPassword, refreshResult);
                } catch (Exception e) {
                    String ex_msg = "Refresh callback exception: " + e.getMessage();
                    logger.notifyMessage(ex_msg);
                    logger.notifyError(SessionError.refresh_token_callback_error, "Exception in refresh callback: " + e.getMessage());
                    refreshInProgress.set(false);
                    List<OperationError> errorList = new ArrayList<>();
                    errorList.add(new ScratchError(401, "Refresh callback exception"));
                    refreshResult.emitValue(errorList);
                }
            });
            refreshCall.start();
        } else {
            logger.notifyMessage("Refresh token already in progress, waiting");
            // The value is kept: an answer already emitted, before the flag clears, is this caller's too.
        }
        return refreshResult;
    }

    @Override
    public Observable<List<OperationError>> queryItems(String idfaID, String emptyId, String bearerToken) {
        // Kiosk login: the three arguments fill the card, kiosk and branch numbers, in that order.
        return startKioskLogin(LoginRequestBody.builder()
                .withCardNumber(idfaID)
                .withKioskNumber(emptyId)
                .withBranchNumber(bearerToken)
                .withDeviceId(deviceInfo.getDeviceId())
                .build());
    }

    @Override
    public JwtTokenBase getConfig() {
        return currentUser;
    }

    @Override
    public String getToken() {
        JwtTokenBase token = currentUser;
        // Reads the field once, so a concurrent storeCredentials(null) cannot make it null between
        // the check and the call.
        return token != null ? token.getIssuer() : null;
    }

    @Override
    public void clearSession() {
        // Wipes the token and the user data without changing the login state.
        storeCredentials(null);
        if (loginData != null) {
            updateStoredEmail(new StringPair(loginData.getFirst(), null));
        }
        this.userProfile.emitValue(Optional.empty());
        this.preferences.putString("user_profile", null);
    }

    @Override
    public StringPair getPreferences() {
        // Reloads the pair from the credential store on demand; a null result is retried on the
        // next call.
        if (loginData == null) {
            loginData = credentialStore.getCredentials();
        }
        return loginData;
    }

    @Override
    public Observable<List<OperationError>> getHistory(UserProfileBody request) {
        final ValueSubject<List<OperationError>> resultList = new ValueSubject<>(true);
        final CombinedResults.Builder combinedResultsBuilder = new CombinedResults.Builder();
        ResultSource<SaveProfileResponse> profileCall;

        // Example: inspireSubscribed null skips the consent call; "true" in any letter case sends
        // "accepter"; "false" or any other text sends "revoquer".
        final boolean emailSubscriptionUpdated = request.getInspireSubscribed() != null;
        final boolean inspireRegistrationStarted = emailSubscriptionUpdated && Boolean.parseBoolean(request.getInspireSubscribed());
        final String subscriptionValue = inspireRegistrationStarted ? "accepter" : "revoquer";

        CombinedResults.ResultKey<Result<SaveProfileResponse>> identityKey;
        // The profile update always runs, wrapped in an UPDATE_PROFILE recaptcha action, and is
        // the first source of the combiner.
        identityKey = combinedResultsBuilder.addSource((profileCall = requestRunner.executeAction(
                RecaptchaAction.UPDATE_PROFILE,
                recaptcha -> authService.getCustomerSession(
                        environment.getLocale(), request, recaptcha.getToken(), recaptcha.getPackageName()))).getResults());

        final boolean cardNumberProvided = request.getCardNumber() != null;
        CombinedResults.ResultKey<Result<CompleteInspireMemberResponse>> cardKey = null;
        ResultSource<CompleteInspireMemberResponse> cardCall = null;
        if (cardNumberProvided) {
            // The card registration runs only when a card number is given, and it sends
            // getToken(), which is null when no token is held.
            cardCall = addressService.addToCart(getToken(), CompleteInspireRegistrationRequestBody.builder()
                    .withCardNumber(request.getCardNumber())
                    .build());

            cardKey = combinedResultsBuilder.addSource(cardCall.getResults());
        }

        CombinedResults.ResultKey<Result<EmailConsent>> subKey = null;
        ResultSource<EmailConsent> consentCall = null;
        if (emailSubscriptionUpdated) {
            // currentUser must be set here, or reading its issuer throws NullPointerException.
            consentCall = cardService.updateEmailConsent(currentUser.getIssuer(), subscriptionValue);
            subKey = combinedResultsBuilder.addSource(consentCall.getResults());
        }

        // Built after all optional sources are added; keys for calls not made stay null, and
        // ParentEmitterImpl skips them.
        CombinedResults resultsCombiner = combinedResultsBuilder.build();
        final CombinedResults.ResultKey<Result<CompleteInspireMemberResponse>> finalCardKey = cardKey;
        final CombinedResults.ResultKey<Result<EmailConsent>> finalSubKey = subKey;
        final CombinedResults.ResultKey<Result<SaveProfileResponse>> finalIdentityKey = identityKey;

        // The combiner is subscribed before any call starts, and each optional call starts only
        // when its key exists.
        resultsCombiner.subscribeOn(new ParentEmitterImpl(this, resultList, finalIdentityKey, finalSubKey, finalCardKey, request));
        profileCall.start();
        if (emailSubscriptionUpdated) consentCall.start();
        if (cardNumberProvided) cardCall.start();
        return resultList;
    }

    /** Merges the profile update and the optional email consent and inspire registration
     *  results into one error list on {@code resultList}. */
    private static class ParentEmitterImpl extends Observable.ParentAwareSink<Object[], UserAccountServiceImpl> {
        private final ValueSubject<List<OperationError>> resultList;
        private final CombinedResults.ResultKey<Result<SaveProfileResponse>> identityCall;
        /**
         * addressCall holds the consent result key and cardCall the inspire registration key;
         * either is null when that call was not made.
         */
        private final CombinedResults.ResultKey<Result<EmailConsent>> addressCall;
        private final UserProfileBody request;
        private final CombinedResults.ResultKey<Result<CompleteInspireMemberResponse>> cardCall;

        ParentEmitterImpl(UserAccountServiceImpl service,
                          ValueSubject<List<OperationError>> resultList,
                          CombinedResults.ResultKey<Result<SaveProfileResponse>> identityCall,
                          CombinedResults.ResultKey<Result<EmailConsent>> addressCall,
                          CombinedResults.ResultKey<Result<CompleteInspireMemberResponse>> cardCall,
                          UserProfileBody request) {
            super(service);
            this.resultList = resultList;
            this.identityCall = identityCall;
            this.addressCall = addressCall;
            this.request = request;
            this.cardCall = cardCall;
        }

        @Override
        public void emitWithParent(Observable.Subscription subscription, Object[] os, UserAccountServiceImpl service) {
            Result<SaveProfileResponse> identityResult = identityCall.select(os);
            List<OperationError> errors = new ArrayList<>();
            // A successful profile update reloads purchases and syncs the stored login name; a
            // failure contributes its errors.
            if (identityResult.isTerminal()) {
                service.getPurchases();
                UserAccountServiceImpl.applyEmailUpdate(service, request);
            } else {
                errors.addAll(identityResult.getErrors());
            }
            if (addressCall != null) {
                Result<EmailConsent> subscriptionResult = addressCall.select(os);
                // The consent result adds only its errors; its value is not checked.
                if (subscriptionResult.hasErrors()) {
                    errors.addAll(subscriptionResult.getErrors());
                }
            }
            if (cardCall != null) {
                Result<CompleteInspireMemberResponse> inspireResult = cardCall.select(os);
                CompleteInspireMemberResponse response = inspireResult.getValue();

                if (inspireResult.hasErrors()) {
                    errors.addAll(inspireResult.getErrors());
                } else {

                    // Example: with no errors, return code "OK" adds nothing, while any other code
                    // adds one code 4000 error carrying the card-mismatch resource key; a null
                    // response adds nothing.
                    if (response != null && !response.getReturnCode().equals("OK")) {
                        errors.add(new ScratchError("", 4000, response.getReturnCode(),
                                MapBuilder.of("localizedErrorKey", ResourceKey.UR_INSPIRE_ERR_11_CARD_DOES_NOT_MATCH)));
                    }
                }
            }
            // An empty list means every call that was made succeeded.
            resultList.emitValue(errors);
        }
    }

    @Override
    public Observable<Optional<AccountDataBase>> getPrimaryAccount() {
        // The live profile subject, emptied on logout and failed logins and cleared while a login
        // or registration is pending.
        return userProfile;
    }
}
