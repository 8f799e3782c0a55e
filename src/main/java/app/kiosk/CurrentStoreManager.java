/*
 * The constructor first restores a saved store from preferences. It then subscribes so that each
 * value of currentStoreStream passing distinctUntilChanged2 is written back under CURRENT_STORE,
 * and last it listens to the kiosk config's store id stream. A non-empty id starts a product
 * lookup on the cart gateway, and a successful answer becomes a store of type CONFIG. An empty id
 * or a failed lookup reports store_unavailable to the session listener and publishes an
 * UNAVAILABLE store. Readers get the stream through observeFavoriteStore, or through observeStore
 * with each value wrapped in CurrentStore.
 */
package app.kiosk;

import app.account.CartGateway;
import app.account.KioskConfig;
import app.account.StoreRepository;
import app.account.StoreSelectionSource;
import app.model.PromotionView;
import app.model4.EmailCheckResponse;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.response.ResponseParser;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.util2.StringUtils;
import storage.KeyValueStorage;
import kiosk.KioskScoped;
import logging.Logger;
import reactive3.Observable;
import reactive3.ValueSubject;
import scratch.configuration.ScratchConfiguration;
import storelocator3.CurrentStore;
import storelocator3.CurrentStoreAdapter;
import storelocator3.CurrentStoreData;

/**
 * Tracks the store the kiosk runs in, resolved from the configured store id and persisted in the preferences.
 */
@KioskScoped
public class CurrentStoreManager implements StoreSelectionSource, StoreRepository {

    private static final String TAG = "d00.h";

    private final ValueSubject<CurrentStoreData> currentStoreStream;
    private final CartGateway storeService;
    private final KeyValueStorage preferences;
    private final SessionListener storageSource;
    private final KioskConfig configService;
    /**
     * Turns the string saved under CURRENT_STORE back into a response object; only restoreStore
     * uses it.
     */
    private final ResponseParser storeParser = ScratchConfiguration.getCalendarProvider();

    CurrentStoreManager(CartGateway storeService,
                        KioskConfig configService,
                        KeyValueStorage sessionService,
                        SessionListener sessionStateStream) {
        currentStoreStream = new ValueSubject<>(true);
        this.preferences = sessionService;
        this.storeService = storeService;
        this.storageSource = sessionStateStream;
        this.configService = configService;
        // Runs before either subscription is attached, so a restored store, or the UNAVAILABLE
        // one, is already published when the persist sink and the store id sink are added.
        restoreStore();

        // Each store that passes distinctUntilChanged2, UNAVAILABLE ones included, is written to
        // preferences by persistStore.
        currentStoreStream.distinctUntilChanged2().subscribeOn(new Observable.Sink<CurrentStoreData>() {
            @Override
            public void emit(Observable.Subscription subscription, CurrentStoreData currentStore) {
                persistStore(currentStore);
            }
        });

        configService.storeIdStream().subscribeOn(new Observable.Sink<String>() {
            @Override
            public void emit(Observable.Subscription subscription, String deviceId) {
                // isEmpty2 decides the branch. An id it rejects skips the network lookup, reports
                // the error to the session listener and falls back to UNAVAILABLE.
                if (!StringUtils.isEmpty2(deviceId)) {
                    refreshStore(deviceId);
                } else {
                    storageSource.notifyError(SessionError.store_unavailable, "Empty storeId received from configService." +
                            "storeId");
                    publishUnavailable();
                }
            }
        });
    }

    /**
     * The three outcomes differ. With no CURRENT_STORE key, UNAVAILABLE is published. A saved
     * string that parses to null, or whose bundle fails to convert, publishes nothing at all.
     */
    private void restoreStore() {
        if (preferences.contains("CURRENT_STORE")) {
            String storeBundleString = preferences.getString("CURRENT_STORE", null);
            ParsedResponse storeResponse = storeParser.parse(storeBundleString);
            if (storeResponse != null) {
                try {
                    ResponseObject bundle = storeResponse.getObject();
                    CurrentStoreData currentStore = CurrentStoreAdapter.fromBundle(bundle);
                    publishStore(currentStore);
                } catch (Exception e) {
                    // Do nothing
                }
            }
        } else {
            publishUnavailable();
        }
    }

    private void refreshStore(String deviceId) {
        // Each call opens a new subscription. It is cancelled only after a successful answer that
        // carries data, so a failed answer leaves it open to further emissions.
        storeService.getProduct(deviceId).subscribeOn(new Observable.Sink<EmailCheckResponse<PromotionView>>() {
            @Override
            public void emit(Observable.Subscription subscription, EmailCheckResponse<PromotionView> apiResponse) {
                // The data is read before the success check, so a successful response with null
                // data still takes the failure branch.
                PromotionView storeItem = apiResponse.getData();
                if (apiResponse.isSuccessful() && storeItem != null) {
                    subscription.cancel();
                    CurrentStoreData currentStore =
                            new CurrentStore.Builder()
                                    .withStore(storeItem)
                                    .withType(CurrentStoreData.CurrentStoreType.CONFIG)
                                    .build();
                    publishStore(currentStore);
                } else {
                    // On failure the gateway's items are cleared first; only then is the error
                    // reported and UNAVAILABLE published.
                    storeService.clearItems();
                    storageSource.notifyError(SessionError.store_unavailable, "Null succursaleListItem received from " +
                            "storeService.succursaleListItem");

                    publishUnavailable();
                }
            }
        });
    }

    private void publishStore(CurrentStoreData currentStore) {
        Logger.debug(TAG, "New current store = [" + currentStore + "]");
        // Every store value passes through here, whether restored, looked up or UNAVAILABLE. The
        // debug line is written before setValueIfChanged is called.
        currentStoreStream.setValueIfChanged(currentStore);
    }

    private void publishUnavailable() {
        // Carries only the UNAVAILABLE type and no store item.
        publishStore(new CurrentStore.Builder().withType(CurrentStoreData.CurrentStoreType.UNAVAILABLE).build());
    }

    private void persistStore(CurrentStoreData currentStore) {
        ResponseObject bundle = CurrentStoreAdapter.toBundle(currentStore);
        // Saves the bundle's toString form, which is the same string restoreStore later hands to
        // storeParser.
        preferences.putString("CURRENT_STORE", bundle.toString());
    }

    @Override
    public void setFavoriteStore(String nickname) {
        // Throws on every call: on the kiosk the store comes only from the configured id, which
        // setStoreId changes.
        throw new UnsupportedOperationException("Selecting a favorite store isn't supported for kiosk");
    }

    @Override
    public Observable<CurrentStoreData> observeFavoriteStore() {
        return currentStoreStream;
    }

    @Override
    public Observable<CurrentStore> observeStore() {
        // The mapping wraps each CurrentStoreData in a new CurrentStore through its constructor.
        return currentStoreStream.map(CurrentStore::new);
    }

    /**
     * Goes through the kiosk configuration: its store id stream then looks the store up again
     * and publishes it.
     */
    @Override
    public void setStoreId(String storeId) {
        configService.setStoreId(storeId);
    }
}
