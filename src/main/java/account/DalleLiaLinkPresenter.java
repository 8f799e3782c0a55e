/*
 * Tracks which card numbers are linked to the signed-in account and publishes an InspireData
 * summary through loadProfile. The constructor restores any saved link and seeds stateSubject. It
 * then combines the primary account, the login state, the connection type and stateSubject into
 * one stream handled by onCombinedState. When login, connectivity or customer status changes,
 * resetRequests loads the primary account and fires two CartApi requests. Their results pass
 * through processState, dispatchCards and processCards, which write ids to LinkStore and a
 * LinkStatus to KeyValueStorage. Failed fetches retry with a doubling delay while the app is in
 * the foreground.
 */
package account;

import app.model.InspireData;

import app.util.CardUtils;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import i18n.Translator;

import timer.Timer;
import timer.Timer.TimerFactory;

import app.account.AccountPreferences;
import app.account.JwtValiditySource;
import app.account.ColorSelector;
import app.account.LinkStore;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.Session;
import app.account.SessionService;

import app.magento.rest.CartApi;

import app.model.AccountDataBase;
import app.model.DalleLiaInfo;
import app.model.DalleLiaInfoBase;
import app.model.InspirePointsResponseBase;
import app.model.ProductListing;
import app.model.Registration;

import app.model4.CouponState;
import app.model4.FetchState;
import app.model4.NoticeType;

import app.task.Result;
import app.task.ResultSource;

import connectivity.ConnectionTypeProvider;

import storage.KeyValueStorage;

import kiosk.KioskScoped;

import logging.Logger;

import reactive3.CombinedResults;
import reactive3.Cancellables;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.ValueSubject;

import scratch.configuration.ScratchConfiguration;

import app.session2.ScreenCallbacks;

import app.util2.CollectionUtils;
import app.util2.StringUtils;

import user.profile.LoginState;
import user.profile.MembershipStatus;

@KioskScoped
public class DalleLiaLinkPresenter extends ProfileBase {

    /**
     * Log tag shared by every verbose and debug message in this class.
     */
    private static final String TAG = "b00.c2";

    /**
     * Base retry delay of 5000 ms, restored by updateRetryDelay(false) after a fully successful
     * fetch.
     */
    private static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Current retry delay. Being static, it is shared by every presenter instance, and each timer
     * firing doubles it for the next schedule, giving delays of 5000, 10000, then 20000 ms.
     */
    private static long retryDelayMs = RETRY_DELAY_MS;

    /**
     * Parent scope for the combined account, login, connection and card subscription made in the
     * constructor.
     */
    private final CompositeCancellable subscriptions = new CompositeCancellable();

    /**
     * Latest card info, which is also one of the four combined sources, so each emission here runs
     * onCombinedState again.
     */
    private final ValueSubject<DalleLiaInfoBase> stateSubject = new ValueSubject<>(true);

    /**
     * Published InspireData states, returned as is by loadProfile.
     */
    private final ValueSubject<Registration> infoSubject = new ValueSubject<>(true);

    private final Translator registry;

    private final Session session;

    private final KeyValueStorage prefs;

    private final SessionService dataSource;

    private final CartApi requestFactory;

    private final PurchaseView analytics;

    private final LinkStore linkStore;

    private final ScreenCallbacks cardSyncer;

    private final TimerFactory scheduler;

    private final ColorSelector appLifecycle;

    private final AccountPreferences inspireSource;

    private final JwtValiditySource featureFlags;

    private final String conditionsLink;

    /**
     * Holds the subscriptions and requests of the current load. resetRequests cancels it and
     * replaces it with a fresh composite, and onStop cancels it.
     */
    private CompositeCancellable pendingRequests = null;

    /**
     * Timer of the pending retry, set back to null by its own callback when it fires.
     */
    private Timer pendingTask;

    /**
     * Cached copy of the LinkStore ids; while it is null, the next getLinkedIds call reads the
     * store again.
     */
    private List<String> linkedIds;

    /**
     * Primary account snapshot set by loadCardInfo; it is null while a load is in progress or when
     * no account is present.
     */
    private AccountDataBase cardInfo;

    /**
     * Accessor from the previous onCombinedState call, which hasStateChanged compares against to
     * decide whether to restart requests.
     */
    private CombinedResults.ResultAccessor lastState;

    public DalleLiaLinkPresenter(final KeyValueStorage pref,
                                    final AccountPreferences addressSource,
                                    final SessionService dataSource,
                                    final CartApi requestFactory,
                                    final PurchaseView analytics,
                                    final ColorSelector lifecycle,
                                    final Translator i18nRegistry,
                                    final Session session,
                                    final LinkStore linkStore,
                                    final ConnectionTypeProvider connectivity,
                                    final ScreenCallbacks cardSyncer,
                                    final JwtValiditySource featureFlags,
                                    final String conditionsLink) {
        this.session = session;
        this.appLifecycle = lifecycle;
        this.registry = i18nRegistry;
        this.prefs = pref;
        this.dataSource = dataSource;
        this.requestFactory = requestFactory;
        this.analytics = analytics;
        this.linkStore = linkStore;
        this.inspireSource = addressSource;
        this.cardSyncer = cardSyncer;
        this.featureFlags = featureFlags;
        this.scheduler = ScratchConfiguration.getTimerFactory();
        this.conditionsLink = conditionsLink;
        // restoreSavedLink runs after restoreDeviceId, so a pending stored id overrides an id
        // restored from account preferences.
        restoreDeviceId();
        restoreSavedLink();
        // Seeds stateSubject before the combined stream is built, so the card source already holds
        // a value when the other sources emit.
        emitState();

        final CombinedResults.Builder builder = new CombinedResults.Builder();
        final CombinedResults.ResultKey<Optional<AccountDataBase>> profileKey =
                builder.addSource(dataSource.getPrimaryAccount());
        final CombinedResults.ResultKey<LoginState> loginKey = builder.addSource(dataSource.getSession());
        final CombinedResults.ResultKey<ConnectionTypeProvider.ConnectionType> connectionKey =
                builder.addSource(connectivity.getConnectionTypeLiveData());
        final CombinedResults.ResultKey<DalleLiaInfoBase> cardKey = builder.addSource(stateSubject);

        // Card emissions also reach this callback, but hasStateChanged ignores the card key. Such
        // emissions therefore rebuild the published state without restarting requests.
        builder.buildObservable().subscribeWithParent(
                subscriptions,
                this, (accessor, scope, self) ->
                                self.onCombinedState(accessor, profileKey, loginKey, connectionKey, cardKey, scope)
                );

    }

    /**
     * Handles a fetch result that still has cards after filtering. If the status is not LINKED and
     * no ids are stored, a non-INITIE account links the fetched cards and an INITIE account is
     * unlinked. Otherwise markLinked applies the cards unless the account is INITIE, in which case
     * the result keeps the stored ids. Example: status UNKNOWN, no stored ids, an INSCRIT account
     * and cards A and B give ids [A, B] and a stored LINKED.
     */
    private void processCards(final List<DalleLiaInfoBase.CardItem> cards,
                              final DalleLiaInfo result) {
        applyLinkedIds(result);
        if (shouldSync(getLinkedIds())) {
            if (isCardNotInitiated()) {
                markLinked(cards, result);
            } else {
                // unlink emits the result itself, and the emission after the branch sends it a
                // second time.
                unlink(result);
            }
        } else {
            // When the account is not INITIE, markLinked applies the cards and persists LINKED.
            markLinked(cards, result);
        }
        stateSubject.emitValue(result);
    }

    /**
     * Runs on every emission of any of the four combined sources.
     */
    private void onCombinedState(final CombinedResults.ResultAccessor input,
                                 final CombinedResults.ResultKey<Optional<AccountDataBase>> profileKey,
                                 final CombinedResults.ResultKey<LoginState> loginKey,
                                 final CombinedResults.ResultKey<ConnectionTypeProvider.ConnectionType> networkKey,
                                 final CombinedResults.ResultKey<DalleLiaInfoBase> cardKey,
                                 final CompositeCancellable scope) {
        final Optional<AccountDataBase> account = input.getByKey(profileKey);
        final LoginState loginState = input.getByKey(loginKey);
        final ConnectionTypeProvider.ConnectionType connectionType = input.getByKey(networkKey);
        final DalleLiaInfoBase cardInfoData = input.getByKey(cardKey);
        Logger.verbose(TAG, "New info = " + account);
        Logger.verbose(TAG, "           " + loginState);
        Logger.verbose(TAG, "           " + connectionType);
        Logger.verbose(TAG, "           " + cardInfoData);
        // A missing primary account resets the stored link status to UNKNOWN, but the rest of the
        // handling still runs.
        if (!account.isPresent()) {
            onLogout();
        }
        // On a relevant change, the previous requests are cancelled and a new load starts. Until
        // card info has been fetched, a placeholder FETCHING state is published; it reports
        // LOGGED_IN, NON_MEMBRE and no coupon whatever the actual inputs are.
        if (hasStateChanged(lastState, input, profileKey, loginKey, networkKey)) {
            lastState = input;
            resetRequests();
            if (!cardInfoData.isHasBeenFetched()) {
                final InspireData data = new InspireData.InspireDataBuilder()
                        .withDalleLiaInfo(buildState())
                        .withLoginState(LoginState.LOGGED_IN)
                        .withDataState(FetchState.FETCHING)
                        .withInspireMemberStatus(MembershipStatus.NON_MEMBRE)
                        .withDalleLiaState(CouponState.NONE)
                        .build();
                CardUtils.logInspireState(TAG, data);
                infoSubject.emitValue(data);
                return;
            }
        } else if (connectionType == ConnectionTypeProvider.ConnectionType.NO_INTERNET
                && !cardInfoData.isHasBeenFetched()) {
            // When offline and nothing has been fetched, this marks the card info as unable to
            // fetch, without a retry. That emission comes back through this method with the
            // fetched flag set.
            emitFetching(false, scope);
        }
        // Built from the card info held in this accessor, not from any value emitted just above.
        final InspireData data = buildFetchState(loginState, cardInfoData, account.orElse(null));
        infoSubject.emitValue(data);
        CardUtils.logInspireState(TAG, data);
        // Recorded on every call that reaches this point, so the next comparison uses the latest
        // inputs.
        lastState = input;
    }

    /**
     * Has three outcomes. If filtered cards remain, processCards handles them. If there are no
     * active cards at all, the account is unlinked. If active cards exist but
     * CardUtils.filterCards removed them all, emitNotLinked runs.
     */
    private void dispatchCards(final List<DalleLiaInfoBase.CardItem> cards, final DalleLiaInfo result) {
        if (CollectionUtils.isNotEmptyList(cards)) {
            processCards(cards, result);
        } else if (!CollectionUtils.isNotEmptyList(result.getActiveCards())) {
            unlink(result);
        } else {
            emitNotLinked();
        }
    }

    /**
     * Marks the response as fetched before dispatch, so every state emitted from it counts as
     * fetched in onCombinedState.
     */
    private void processState(final DalleLiaInfo result) {
        result.setHasBeenFetched(true);
        dispatchCards(CardUtils.filterCards(result.getActiveCards()), result);
    }

    /**
     * Clears the card numbers on the result and in LinkStore; setLinkedIds(null) also writes
     * NOT_LINKED.
     */
    private void unlink(final DalleLiaInfo result) {
        result.setCardNumbers(null);
        setLinkedIds(null);
        stateSubject.emitValue(result);
    }

    /**
     * When LinkStore still has ids, writes NOT_LINKED but emits a fetched state that still carries
     * those ids. Otherwise it emits the plain linked-ids state without setting the fetched flag.
     */
    private void emitNotLinked() {
        if (hasLinkedIds()) {
            prefs.putString("inspire_card_linked_v2", LinkStatus.NOT_LINKED.name());
            final DalleLiaInfo info = new DalleLiaInfo();
            info.setCardNumbers(getLinkedIds());
            info.setHasBeenFetched(true);
            stateSubject.emitValue(info);
        } else {
            emitState();
        }
    }

    /**
     * Needs both results to carry values and both to report OK; any failure publishes an
     * unable-to-fetch state and arms a foreground retry. On success, the retry delay goes back to
     * 5000 ms before processing.
     */
    private void onCardInfoFetched(final Result<InspirePointsResponseBase> pointsResult,
                                   final Result<ProductListing> informationResult,
                                   final CompositeCancellable scope) {
        final InspirePointsResponseBase points = pointsResult.hasValue() ? pointsResult.getValue() : null;
        final ProductListing informs = informationResult.hasValue() ? informationResult.getValue() : null;
        if (informs != null && points != null) {
            if (!bothResponsesOk(points, informs)) {
                emitFetchingWithRetry(scope);
                return;
            }
            updateRetryDelay(false);
            processState(DalleLiaInfo.builder()
                    .withDalleLiaResponse(informs)
                    .withInspirePointsResponse(points)
                    .build());
        } else {
            emitFetchingWithRetry(scope);
        }
    }

    /**
     * Emits the current linked ids, flagged as fetched but unable to fetch. With showRetry, it
     * subscribes in scope to the color role stream and schedules a retry on each foreground value,
     * so cancelling scope stops those retries.
     */
    private void emitFetching(final Boolean showRetry, final CompositeCancellable scope) {
        final DalleLiaInfo state = buildState();
        state.setUnableToFetch(true);
        state.setHasBeenFetched(true);
        stateSubject.emitValue(state);
        if (showRetry) {
            appLifecycle.getColor().serialize2()
                    .doOnNext(scope, this, ((colorRole, self) -> {
                        if (colorRole == ColorSelector.ColorRole.foreground) {
                            self.scheduleRetry();
                        }
                    }));
        }
    }

    private void emitFetchingWithRetry(final CompositeCancellable scope) {
        emitFetching(true, scope);
    }

    /**
     * Reads LinkStore directly and bypasses the linkedIds cache.
     */
    private boolean hasLinkedIds() {
        return CollectionUtils.isNotEmptyList(linkStore.getIds());
    }

    private boolean hasStoredId() {
        return StringUtils.isNotEmpty(linkStore.getStoredId());
    }

    /**
     * An account appearing, or a customer status being gained or lost, counts as a change, but an
     * account disappearing does not. When both accounts have a customer status, the two values are
     * compared with !=, so going from INSCRIT to INITIE counts as a change.
     */
    private boolean isCardStatusChanged(final AccountDataBase oldAccount, final AccountDataBase newAccount) {
        final boolean result;
        if (oldAccount == null && newAccount == null) {
            result = false;
        } else if (oldAccount == null) {
            result = true;
        } else if (newAccount == null) {
            result = false;
        } else if (!oldAccount.hasCustomer() && !newAccount.hasCustomer()) {
            result = false;
        } else if (oldAccount.hasCustomer() && !newAccount.hasCustomer()) {
            result = true;
        } else if (!oldAccount.hasCustomer() && newAccount.hasCustomer()) {
            result = true;
        } else if (oldAccount.hasCustomer() && newAccount.hasCustomer()) {
            result = oldAccount.getCustomer() != newAccount.getCustomer();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * True when no account is loaded or when its customer status is anything other than INITIE.
     */
    private boolean isCardNotInitiated() {
        return cardInfo == null || cardInfo.getCustomer() != MembershipStatus.INITIE;
    }

    /**
     * Creates a fresh DalleLiaInfo that holds only the current linked ids.
     */
    private DalleLiaInfo buildState() {
        return new DalleLiaInfo.DalleLiaInfoBuilder()
                .withCardNumbers(getLinkedIds())
                .build();
    }

    /**
     * Fills the cache lazily; if the store returns null, the cache stays null and the store is
     * read again on the next call.
     */
    private List<String> getLinkedIds() {
        if (linkedIds != null) {
            return linkedIds;
        } else {
            linkedIds = linkStore.getIds();
            return linkedIds;
        }
    }

    /**
     * Only when LinkStore is empty, takes the account preference id, if it is non-empty, as the
     * single linked id.
     */
    private void restoreDeviceId() {
        if (!hasLinkedIds()) {
            final String id = inspireSource.getDalleLia();
            if (StringUtils.isNotEmpty(id)) {
                setLinkedIds(Collections.singletonList(id));
            }
        }
    }

    /**
     * Consumes a stored id: the store is cleared first, and the id is then saved back as the only
     * linked id.
     */
    private void restoreSavedLink() {
        if (hasStoredId()) {
            final String id = linkStore.getStoredId();
            linkStore.clear();
            setLinkedIds(Collections.singletonList(id));
        }
    }

    private void emitState() {
        stateSubject.emitValue(buildState());
    }

    /**
     * Only the link status is reset here; the ids in LinkStore are left as they are.
     */
    private void onLogout() {
        Logger.debug(TAG, "Logout detected, clearing data");
        prefs.putString("inspire_card_linked_v2", LinkStatus.UNKNOWN.name());
    }

    private void storeCards(final List<DalleLiaInfoBase.CardItem> cards) {
        setLinkedIds(extractIds(cards));
    }

    /**
     * Applies the cards and writes LINKED only for accounts that are not INITIE; for INITIE
     * accounts it does nothing.
     */
    private void markLinked(final List<DalleLiaInfoBase.CardItem> cards, final DalleLiaInfo result) {
        if (isCardNotInitiated()) {
            applyCards(cards, result);
            prefs.putString("inspire_card_linked_v2", LinkStatus.LINKED.name());
        }
    }

    /**
     * Single write path for linked ids, updating both the cache and LinkStore. A null list also
     * writes NOT_LINKED; a non-null list leaves the status alone, so callers such as markLinked
     * write LINKED themselves.
     */
    private void setLinkedIds(final List<String> linkIds) {
        this.linkedIds = linkIds;
        if (linkIds == null) {
            prefs.putString("inspire_card_linked_v2", LinkStatus.NOT_LINKED.name());
        }
        linkStore.saveIds(linkIds);
    }

    /**
     * Replaces any pending timer. When the timer fires after the current delay, it clears
     * pendingTask, doubles the delay and restarts the load through resetRequests.
     */
    private void scheduleRetry() {
        cancelPending();
        final DalleLiaLinkPresenter self = this;
        pendingTask = scheduler.create();
        pendingTask.schedule(() -> {
            self.pendingTask = null;
            self.updateRetryDelay(true);
            self.resetRequests();
        }, retryDelayMs);
    }

    private void applyLinkedIds(final DalleLiaInfo result) {
        result.setCardNumbers(getLinkedIds());
    }

    /**
     * Stores the fetched card numbers and shows the added-card notice once if the session is not
     * active. It then calls finishScreen on every apply.
     */
    private void applyCards(final List<DalleLiaInfoBase.CardItem> cards, final DalleLiaInfo result) {
        result.setCardNumbers(extractIds(cards));
        storeCards(cards);
        if (!session.isActiveSession()) {
            showWarningOnce();
        }
        cardSyncer.finishScreen();
    }

    /**
     * Returns true in four cases: the first call while logged in and online, a switch into
     * LOGGED_IN, regaining a connection while logged in, or a customer status change per
     * isCardStatusChanged. Example: a previous NO_INTERNET and a current other connection type
     * while LOGGED_IN gives true even if the account is unchanged.
     */
    private boolean hasStateChanged(final CombinedResults.ResultAccessor old,
                                    final CombinedResults.ResultAccessor input,
                                    final CombinedResults.ResultKey<Optional<AccountDataBase>> profileKey,
                                    final CombinedResults.ResultKey<LoginState> loginKey,
                                    final CombinedResults.ResultKey<ConnectionTypeProvider.ConnectionType> networkKey) {
        final Optional<AccountDataBase> account = input.getByKey(profileKey);
        final LoginState loginState = input.getByKey(loginKey);
        final ConnectionTypeProvider.ConnectionType connectionType = input.getByKey(networkKey);
        Optional<AccountDataBase> oldAccount = Optional.empty();
        LoginState oldLoginState = null;
        ConnectionTypeProvider.ConnectionType oldConnectionType = null;
        if (old != null) {
            oldAccount = old.getByKey(profileKey);
            oldLoginState = old.getByKey(loginKey);
            oldConnectionType = old.getByKey(networkKey);
        }
        final boolean loggedIn = loginState == LoginState.LOGGED_IN;
        final boolean wasLoggedIn = old != null && oldLoginState == LoginState.LOGGED_IN;
        final boolean initialLogin = old == null && loggedIn
                && connectionType != ConnectionTypeProvider.ConnectionType.NO_INTERNET;
        final boolean justLoggedIn = old != null && loggedIn && !wasLoggedIn;
        final boolean reconnected = old != null && loggedIn
                && connectionType != ConnectionTypeProvider.ConnectionType.NO_INTERNET
                && oldConnectionType == ConnectionTypeProvider.ConnectionType.NO_INTERNET;
        return initialLogin || justLoggedIn || reconnected ||
                (old != null && isCardStatusChanged(oldAccount.orElse(null), account.orElse(null)));
    }

    /**
     * The flag is set by refresh, so the notice appears at most once for the stored preferences.
     */
    private void showWarningOnce() {
        if (!prefs.getBoolean("inspire_card_warning_displayed", false)) {
            analytics.setItem(new TypedNotice(NoticeType.INSPIRE_CARD_ADDED_FROM_ACCOUNT));
            refresh();
        }
    }

    /**
     * Example: starting from the base, three timer firings leave the delay at 40000 ms, and a
     * success brings it back to 5000 ms.
     */
    private void updateRetryDelay(final Boolean increaseDelay) {
        retryDelayMs = increaseDelay ? retryDelayMs * 2 : RETRY_DELAY_MS;
    }

    /**
     * True only when the status is not LINKED and no ids are linked; both UNKNOWN and NOT_LINKED
     * qualify.
     */
    private boolean shouldSync(final List<String> linkIds) {
        return getLinkStatus() != LinkStatus.LINKED && CollectionUtils.isEmptyList(linkIds);
    }

    /**
     * Checks the points return code and the listing title against the literal OK.
     */
    private Boolean bothResponsesOk(final InspirePointsResponseBase points,
                                    final ProductListing informationProduct) {
        return points.getReturnCode().equals("OK") && informationProduct.getTitle().equals("OK");
    }

    /**
     * Cancels the timer but leaves pendingTask set; scheduleRetry overwrites the field and the
     * timer callback clears it.
     */
    private void cancelPending() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }

    /**
     * Fetches only for an account whose customer status is something other than DESACTIVE. A
     * missing account or a missing status goes to emitNotLinked instead.
     */
    private void fetchOrUnlink(final CompositeCancellable scope) {
        if (cardInfo != null && cardInfo.hasCustomer() && !cardInfo.isCustomer(MembershipStatus.DESACTIVE)) {
            fetchCards(scope);
        } else {
            Logger.debug(TAG, "Member is not INSCRIT, no need to fetch card info");
            emitNotLinked();
        }
    }

    /**
     * Runs the points and summary requests for the account's client id and combines their results
     * into one callback. Both sources are added to scope, so cancelling scope cancels the requests
     * together with the subscription.
     */
    private void fetchCardRequests(final AccountDataBase accountData, final CompositeCancellable scope) {
        final ResultSource<InspirePointsResponseBase> points = requestFactory.getCart(accountData.getClientId());
        final ResultSource<ProductListing> information = requestFactory.getCartSummary(accountData.getClientId());
        final CombinedResults.Builder builder = new CombinedResults.Builder();
        final CombinedResults.ResultKey<Result<InspirePointsResponseBase>> pointsKey =
                builder.addSource(points.getResults());

        final CombinedResults.ResultKey<Result<ProductListing>> informationKey =
                builder.addSource(information.getResults());

        builder.buildObservable().subscribeWithParent(
                scope,
                this, (accessor, composite, self) ->
                                self.onCardInfoFetched(accessor.getByKey(pointsKey),
                                        accessor.getByKey(informationKey),
                                        composite
                                )
                );
        points.start();
        information.start();
        scope.add(points);
        scope.add(information);
    }

    /**
     * Keeps the card order and returns one number per card, duplicates included.
     */
    private List<String> extractIds(final List<DalleLiaInfoBase.CardItem> cards) {
        return cards.stream()
                .map(DalleLiaInfoBase.CardItem::getCardNumber)
                .collect(Collectors.toList());
    }

    /**
     * A missing value reads as UNKNOWN. Enum.valueOf throws IllegalArgumentException if the stored
     * string names no constant.
     */
    private LinkStatus getLinkStatus() {
        return LinkStatus.valueOf(prefs.getString("inspire_card_linked_v2", LinkStatus.UNKNOWN.name()));
    }

    /**
     * Cancels the retry timer and the previous load's composite before creating a new one. When
     * the user is not logged in, the new composite stays empty.
     */
    private void resetRequests() {
        cancelPending();
        Cancellables.cancelQuietly(pendingRequests);
        pendingRequests = new CompositeCancellable();
        if (dataSource.isLoggedIn()) {
            loadCardInfo(pendingRequests);
        }
    }

    /**
     * With the flag off, the method waits for a favorites emission before requesting. The account
     * is copied into accountData because loadCardInfo may reset cardInfo to null in the meantime.
     */
    private void fetchCards(final CompositeCancellable scope) {
        if (cardInfo == null) {
            emitFetchingWithRetry(scope);
        } else {
            if (featureFlags.isActive()) {
                fetchCardRequests(cardInfo, scope);
            } else {
                final AccountDataBase accountData = cardInfo;
                final DalleLiaLinkPresenter self = this;
                dataSource.getFavorites().serialize2()
                        .doOnNext(scope, this, ((list, scope1) ->
                                self.fetchCardRequests(accountData, scope)));
            }
        }
    }

    /**
     * The coupon state is ACTIVATED or DEACTIVATED only for a logged-in INSCRIT member, depending
     * on whether any card number is present; every other case gives NONE. Example: LOGGED_IN with
     * INSCRIT and no card numbers gives DEACTIVATED, while LOGGED_IN with INITIE gives NONE.
     */
    private InspireData buildFetchState(final LoginState loginState,
                                        final DalleLiaInfoBase infoBase,
                                        final AccountDataBase account) {
        // True when the joined card numbers are not blank.
        final boolean cardNumbersNone = StringUtils.isNotBlank(infoBase.joinCardNumbers());
        final boolean isLoggedIn = loginState == LoginState.LOGGED_IN;
        final MembershipStatus state;
        if (account == null || account.getCustomerOrNull() == null) {
            state = MembershipStatus.NON_MEMBRE;
        } else {
            state = account.getCustomerOrNull();
        }
        final CouponState activated = cardNumbersNone ? CouponState.ACTIVATED : CouponState.DEACTIVATED;
        final CouponState couponStateAdditional = isLoggedIn && state != MembershipStatus.INITIE ?
                activated : CouponState.NONE;
        final CouponState couponState;
        final boolean activeMember = state == MembershipStatus.INSCRIT || state == MembershipStatus.INITIE;
        if (loginState == LoginState.LOGGED_IN && activeMember) {
            couponState = couponStateAdditional;
        } else {
            couponState = CouponState.NONE;
        }
        return new InspireData.InspireDataBuilder()
                .withLoginState(loginState)
                .withDataState(FetchState.FETCHED)
                .withInspireMemberStatus(state)
                .withDalleLiaState(couponState)
                .withDalleLiaInfo(infoBase)
                .build();
    }

    /**
     * Resets cardInfo first, so an earlier account is not used while the new one loads. Each
     * account emission then updates cardInfo and runs fetchOrUnlink in the subscription's scope.
     */
    private void loadCardInfo(final CompositeCancellable scope) {
        this.cardInfo = null;
        dataSource.getPrimaryAccount().serialize2()
                .subscribeWithParent(
                        scope,
                        this, (data, composite, self) -> {
                            Logger.debug(TAG, "Fetching card info");
                            self.cardInfo = data.orElse(null);
                            self.fetchOrUnlink(composite);
                        }
                );
    }

    /**
     * Replaces all linked ids with content as the only id and publishes it; the link status is not
     * changed here.
     */
    @Override
    public void applyState(final String content, final boolean modifier) {
        setLinkedIds(Collections.singletonList(content));
        emitState();
    }

    @Override
    public Observable<Registration> loadProfile() {
        return infoSubject;
    }

    /**
     * Only sets the warning-displayed flag that showWarningOnce reads.
     */
    @Override
    public void refresh() {
        prefs.putBoolean("inspire_card_warning_displayed", true);
    }

    /**
     * Starts a fresh load; when the user is not logged in, it only cancels earlier work.
     */
    @Override
    public void onStart() {
        resetRequests();
    }

    /**
     * Besides cancelling the timer and the load, clears the linked ids, which writes NOT_LINKED
     * and saves null to LinkStore. It then emits the state rebuilt from the store.
     */
    @Override
    public void onStop() {
        cancelPending();
        Cancellables.cancelQuietly(pendingRequests);
        setLinkedIds(null);
        emitState();
    }

    /**
     * Stored by name under inspire_card_linked_v2. UNKNOWN is the default and is also the value
     * written on logout.
     */
    private enum LinkStatus {
        LINKED,
        NOT_LINKED,
        UNKNOWN
    }
}
