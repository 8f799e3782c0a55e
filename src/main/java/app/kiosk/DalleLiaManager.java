/*
 * Keeps the state of the single loyalty card applied at the kiosk and publishes it as a
 * Registration stream through loadProfile. A card number arrives through applyState, or from
 * preferences at construction. It is then checked by cardService.queryItems against the store id
 * from the kiosk config. When no errors come back, the number is saved and marked LOGGED_IN with
 * FETCHING, and a purchases fetch follows if cardService reports a logged-in session. A valid
 * client id from that fetch leads to getCart, whose result is joined with a one-card listing into
 * a DalleLiaInfo and emitted as LOGGED_IN. A failure at any step logs the card out, emits
 * NOT_LOGGED_IN and sets a status message on cardStore. A hidden-load event from sessionSource
 * also logs the card out.
 */
package app.kiosk;

import app.account.KioskConfig;
import app.account.Loadable;
import app.account.ProfileBase;
import app.account.PurchaseView;
import app.account.SessionService;
import app.di4.ResourceKey;
import app.magento.rest.CartApi;
import app.model.AccountDataBase;
import app.model.DalleLiaInfo;
import app.model.DalleLiaInfoBase;
import app.model.DalleLiaResponse;
import app.model.InspireData;
import app.model.InspirePointsResponseBase;
import app.model.ProductListing;
import app.model.Registration;
import app.model4.CouponState;
import app.model4.FetchState;
import app.session2.ScreenCallbacks;
import app.store.StatusMessage;
import app.task.OperationError;
import app.task.Result;
import app.task.ResultSource;
import i18n.Translator;
import storage.KeyValueStorage;
import kiosk.KioskScoped;
import logging.Logger;
import reactive3.CallbackObserver;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.ValueSubject;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import user.profile.LoginState;
import user.profile.MembershipStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@KioskScoped
public class DalleLiaManager extends ProfileBase {

    private static final String TAG = "d00.m";

    /**
     * Holds the current Registration. Every state change goes through emitCardState, which builds
     * an InspireData for it.
     */
    private final ValueSubject<Registration> cardStream;
    private final Loadable sessionSource;
    private final ScreenCallbacks analytics;
    private final PurchaseView cardStore;
    private final CartApi cardInfoSource;
    private final Translator memberRepo;
    private final KeyValueStorage preferences;
    private final SessionService cardService;
    private final KioskConfig logoutSource;

    /**
     * Time in milliseconds since the epoch at which applyCardAccount last emitted card details.
     */
    private long lastRefreshMillis;
    /**
     * The number currently being applied. Lookup callbacks compare against it to drop stale
     * results, and both logout methods set it back to null.
     */
    private String cardNumber;

    public DalleLiaManager(CartApi cardInfoSource,
                              Translator memberRepo,
                              Loadable sessionSource,
                              KeyValueStorage preferences,
                              PurchaseView cardStore,
                              SessionService cardService,
                              KioskConfig logoutSource,
                              ScreenCallbacks analytics) {
        this.cardStream = new ValueSubject<>(true);
        this.sessionSource = sessionSource;
        this.analytics = analytics;
        this.cardStore = cardStore;
        this.cardInfoSource = cardInfoSource;
        this.memberRepo = memberRepo;
        this.preferences = preferences;
        this.cardService = cardService;
        this.logoutSource = logoutSource;

        // Each value from the hidden-load stream runs LogoutListener, which performs the full
        // logout and removes the stored number.
        sessionSource.loadHidden().doOnEachState(new CompositeCancellable(), this, new LogoutListener());

        if (preferences.contains("key_inspire_card_number")) { // If stored card was found
            String cardNumber = preferences.getString("key_inspire_card_number", null);
            // Re-applies the saved number with save set to false, so saveCardNumber skips the
            // analytics retry for a restored card.
            applyState(cardNumber, false);
        } else {
            // With no stored card, the stream starts in a logged-out, non-member state with empty
            // card info.
            emitCardState(LoginState.NOT_LOGGED_IN, FetchState.NONE, MembershipStatus.NON_MEMBRE, null);
        }
    }

    /**
     * This is the shared failure path. It uses logoutCurrentCard, which calls cardService.logout,
     * rather than logoutSilently, which only clears the session. It then emits the logged-out
     * state and shows the message through cardStore.
     */
    private void onCardInvalid(String message) {
        logoutCurrentCard();
        emitCardState(LoginState.NOT_LOGGED_IN, FetchState.NONE, MembershipStatus.NON_MEMBRE, null);

        cardStore.setOrder(new StatusMessage.Builder(message).build());
    }

    private boolean hasNoStoredCard() {
        // Reads the stored number rather than the cardNumber field. handleCardDetails uses it to
        // drop results that arrive after the card was removed.
        return preferences.getString("key_inspire_card_number", null) == null;
    }

    @Override
    public Observable<Registration> loadProfile() {
        return cardStream;
    }

    @Override
    public void applyState(final String cardNumber, final boolean save) {
        Logger.debug(TAG, "Adding new card: " + cardNumber);
        // Clears any earlier card first, which sets cardNumber to null and removes the stored
        // number before the new one is assigned. A lookup still pending for an older number then
        // fails the equality check in lookupCardNumber.
        logoutSilently();

        if (cardNumber != null) {
            this.cardNumber = cardNumber;
            lookupCardNumber(cardNumber, save);
        } else {
            // A null number leaves the kiosk logged out and asks sessionSource to reload.
            sessionSource.reload();
        }
    }

    private void validateCardNumber(final String cardNumber, String store, final boolean save) {
        // The store id is passed as both the second and the third queryItems argument. An error
        // list that isEmptyList accepts counts as valid; otherwise the first error's message is
        // shown and the card is logged out.
        cardService.queryItems(cardNumber, store, store).serialize2().subscribeOn(new Observable.ParentEmitter<List<OperationError>, DalleLiaManager>(this) {
            @Override
            protected void onEmit(Observable.Subscription subscription, List<OperationError> value, DalleLiaManager outer) {
                if (CollectionUtils.isEmptyList(value)) {
                    saveCardNumber(cardNumber, save);
                } else {
                    showCardError(value.get(0).getMessage());
                }
            }
        });
    }

    private void logoutCurrentCard() {
        Logger.debug(TAG, "Logging out current card");
        // Calls cardService.logout, where logoutSilently calls clearSession; the rest of the two
        // methods is the same.
        cardService.logout();
        // The logged-out state is emitted only when a card was set, so logging out with no card
        // emits nothing here.
        if (cardNumber != null) {
            emitCardState(LoginState.NOT_LOGGED_IN, FetchState.NONE, MembershipStatus.NON_MEMBRE, null);
        }
        cardNumber = null;
        preferences.remove("key_inspire_card_number");
    }

    private void logoutSilently() {
        Logger.debug(TAG, "Logging out current card");
        cardService.clearSession();
        if (cardNumber != null) {
            emitCardState(LoginState.NOT_LOGGED_IN, FetchState.NONE, MembershipStatus.NON_MEMBRE, null);
        }
        cardNumber = null;
        preferences.remove("key_inspire_card_number");
    }

    @Override
    public void refresh() {
        // Do nothing
    }

    @Override
    public void onStart() {
        // Card info is fetched only when cardService reports a logged-in session. saveCardNumber
        // calls this right after saving the number.
        if (cardService.isLoggedIn()) {
            fetchCardInfo();
        }
    }

    @Override
    public void onStop() {
        // Any call to stop this manager throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    /**
     * A null info is replaced by an empty DalleLiaInfo. The card state is ACTIVATED only when
     * the joined card numbers are not blank, and an equal registration is not re-emitted.
     */
    private void emitCardState(LoginState loginState, FetchState fetchState, MembershipStatus status, DalleLiaInfoBase dalleLiaInfo) {
        if (dalleLiaInfo == null) {
            dalleLiaInfo = new DalleLiaInfo();
        }

        CouponState dalleLiaState = StringUtils.isNotBlank(dalleLiaInfo.joinCardNumbers()) ? CouponState.ACTIVATED : CouponState.NONE;
        InspireData registration = new InspireData.InspireDataBuilder()
                .withLoginState(loginState)
                .withDataState(fetchState)
                .withInspireMemberStatus(status)
                .withDalleLiaState(dalleLiaState)
                .withDalleLiaInfo(dalleLiaInfo)
                .build();

        cardStream.setValueIfChanged(registration);
    }

    private void fetchCardInfo() {
        // Only the value of each Result is passed on. A result whose value is null reaches
        // handleCardInfo as null and is treated as an invalid card.
        cardService.getPurchases().serialize2().subscribeOn(new Observable.ParentEmitter<Result<AccountDataBase>, DalleLiaManager>(this) {
            @Override
            protected void onEmit(Observable.Subscription subscription, Result<AccountDataBase> cardInfoResponse, DalleLiaManager outer) {
                Logger.debug(TAG, "Fetching card info");
                handleCardInfo(cardInfoResponse.getValue());
            }
        });
    }

    private void handleCardInfo(AccountDataBase dalleLiaResponse) {
        // Three cases reject the card: no response, an empty client id, or a customer whose status
        // is FERME. Each one shows the translated invalid-card message and logs the card out.
        if (dalleLiaResponse == null ||
                StringUtils.isEmpty2(dalleLiaResponse.getClientId()) ||
                dalleLiaResponse.isCustomer(MembershipStatus.FERME)
        ) {
            showCardError(memberRepo.translate(ResourceKey.MANAGE_INSPIRE_CARD_ERROR_INVALID_CARD));
            return;
        }

        // The client id is what refreshCardInfo receives as its store argument, and it is passed
        // to getCart from there.
        refreshCardInfo(dalleLiaResponse.getClientId());
    }

    private List<String> collectCardNumbers(List<DalleLiaInfoBase.CardItem> cards) {
        List<String> list = new ArrayList<>();
        for (DalleLiaInfoBase.CardItem cardInfoResult : cards) {
            list.add(cardInfoResult.getCardNumber());
        }
        return list;
    }

    private void showCardError(String message) {
        onCardInvalid(message);
    }

    /**
     * The order matters. The FETCHING state and the stored number must be in place before onStart
     * begins the fetch, because hasNoStoredCard in handleCardDetails relies on that stored number.
     */
    private void saveCardNumber(String cardNumber, boolean save) {
        emitCardState(LoginState.LOGGED_IN, FetchState.FETCHING, MembershipStatus.INSCRIT, null);
        preferences.putString("key_inspire_card_number", cardNumber);
        onStart();

        if (save) {
            // Only a card entered with save set to true triggers analytics.retry; a number
            // restored from preferences does not.
            analytics.retry();
        }
    }

    private void handleCardDetails(Result<InspirePointsResponseBase> result) {
        // The card was removed while the request was running, so the result is dropped without
        // emitting anything.
        if (hasNoStoredCard()) {
            return;
        }

        // A non-terminal result and a missing value both count as invalid and log the card out.
        if (!result.isTerminal() || result.getValue() == null) {
            onCardInvalid(memberRepo.translate(ResourceKey.MANAGE_INSPIRE_CARD_ERROR_INVALID_CARD));
            return;
        }

        // The points response is combined with a listing built from the current card number alone.
        applyCardAccount(
                DalleLiaInfo.builder()
                        .withInspirePointsResponse(result.getValue())
                        .withDalleLiaResponse(buildCardAccount())
                        .build()
        );
    }

    private void applyCardAccount(DalleLiaInfo dalleLiaInfo) {
        // The numbers are stored on the info so that joinCardNumbers in emitCardState can find
        // them and mark the card ACTIVATED.
        List<String> cardNumbers = collectCardNumbers(dalleLiaInfo.getActiveCards());
        dalleLiaInfo.setCardNumbers(cardNumbers);

        emitCardState(LoginState.LOGGED_IN, FetchState.NONE, MembershipStatus.INSCRIT, dalleLiaInfo);
        lastRefreshMillis = new Date().getTime();
    }

    private ProductListing buildCardAccount() {
        // Build a card response that only contains the current card
        if (cardNumber == null) {
            // With no current card, null is passed to withDalleLiaResponse.
            return null;
        }

        // For example, card number 123 becomes one item with code ACTIVE, label PHYSIQUE and value
        // 123, inside a listing titled OK.
        List<ProductListing.Item> cardList = Collections.<ProductListing.Item>singletonList(
                new DalleLiaResponse.DalleLiaExtended.DalleLiaExtendedBuilder()
                        .setCode("ACTIVE")
                        .setLabel("PHYSIQUE")
                        .setValue(cardNumber)
                        .build());

        return DalleLiaResponse.builder()
                .setTitle("OK")
                .setItems(cardList)
                .build();
    }

    private void lookupCardNumber(final String cardNumber, final boolean save) {
        // Each lookup subscribes to the store id stream anew. Every store id that arrives while
        // this number is still the current card triggers a validation.
        logoutSource.storeIdStream().serialize2().subscribeOn(new Observable.ParentEmitter<String, DalleLiaManager>(this) {
            @Override
            protected void onEmit(Observable.Subscription subscription, String store, DalleLiaManager outer) {
                // Only the card currently applied is validated; older lookups are ignored.
                if (!cardNumber.equals(outer.cardNumber)) {
                    return;
                }
                validateCardNumber(cardNumber, store, save);
            }
        });
    }

    private void refreshCardInfo(final String store) {
        // Copied into a local variable so that the null check and the log message use the number
        // that was current when the refresh began.
        final String cardNumber = this.cardNumber;
        if (cardNumber != null) {
            Logger.debug(TAG, "Refreshing card info: " + cardNumber);

            // start is called only after the sink has been attached to getResults.
            ResultSource<InspirePointsResponseBase> results = cardInfoSource.getCart(store);
            results.getResults().subscribeOn(new Observable.ParentEmitter<Result<InspirePointsResponseBase>, DalleLiaManager>(this) {
                @Override
                protected void onEmit(Observable.Subscription subscription, Result<InspirePointsResponseBase> value, DalleLiaManager outer) {
                    handleCardDetails(value);
                }
            });
            results.start();
        }
    }

    /**
     * Being static, it holds no reference to an enclosing manager; doOnEachState hands the manager
     * in as outer.
     */
    private static class LogoutListener extends CallbackObserver<Boolean, DalleLiaManager> {
        @Override
        public void onValue(Boolean value, DalleLiaManager outer) {
            // Uses the full logout, so cardService.logout runs and the stored card number is
            // removed.
            outer.logoutCurrentCard();
        }
    }
}
