/*
 * Publishes the kiosk's current store as CurrentStoreData on one subject. A store id saved under
 * favorite_current_store is looked up through the gateway and emitted as FAVORITE. When no id is
 * saved, the gateway's closest-store stream supplies a CLOSEST store or an UNAVAILABLE marker.
 * refreshFavorite picks the source; it runs from the constructor and after each setFavoriteStore
 * call, while changes to the saved-items list re-run the lookup of the saved id. Every store is
 * looked up again by id in emitStore before it is published.
 */
package account;

import app.store.StoreViewDataImpl;

import storage.KeyValueStorage;

import java.util.List;

import app.util2.StringUtils;

import app.account.CartGateway;
import app.account.StoreSelectionSource;

import storelocator3.ClosestStoreData;
import storelocator3.CurrentStore;
import storelocator3.CurrentStoreData;

import reactive3.OptionalValue;
import reactive3.Observable;
import reactive3.ValueSubject;

import kiosk.KioskScoped;

import app.model4.LocationState;
import app.model4.StoreViewData;

@KioskScoped
public class FavoriteStore implements StoreSelectionSource {

    /**
     * The one stream handed out by observeFavoriteStore; the favorite lookup and the closest-store
     * path both write to it through setValueIfChanged.
     */
    private final ValueSubject<CurrentStoreData> favoriteSubject = new ValueSubject<>(true);

    private final CartGateway storeService;

    private final KeyValueStorage preferences;

    /**
     * Set once the closest-store stream has been subscribed, so refreshFavorite never subscribes
     * to it a second time.
     */
    private boolean closestSubscribed;

    /**
     * Latest closest-store value, replayed by refreshFavorite when the favorite is cleared while
     * the stream is already subscribed.
     */
    private ClosestStoreData lastClosest;

    FavoriteStore(CartGateway storeService,
                          KeyValueStorage preferences) {
        this.storeService = storeService;
        this.preferences = preferences;
        // Reloads the favorite store whenever the saved stores change.
        storeService.getSavedItems().subscribeOn(
                new Observable.Sink<List<StoreViewData>>() {
                    @Override
                    public void emit(Observable.Subscription subscription, List<StoreViewData> stores) {
                        // Only a saved favorite is reloaded; passing false makes loadStoreById
                        // drop a result whose id no longer matches the saved one.
                        if (!StringUtils.isEmpty2(FavoriteStore.storeIdOf(FavoriteStore.this)))
                            FavoriteStore.pushFavoriteStore(FavoriteStore.this, FavoriteStore.storeIdOf(FavoriteStore.this), false);
                    }
                });

        // Runs after the saved-items subscription is in place and chooses between the favorite and
        // the closest store.
        refreshFavorite();
    }

    private String readFavoriteStoreId() {
        return this.preferences.getString("favorite_current_store", null);
    }

    /**
     * Example: location ENABLED with a store gives a CLOSEST emission; location in any other
     * state, or a null store, gives UNAVAILABLE right away.
     */
    private void handleNearestStore(ClosestStoreData closestStoreData) {
        if (closestStoreData.getLocationState()== LocationState.ENABLED && closestStoreData.getStore()!=null) {
            emitStore(CurrentStoreData.CurrentStoreType.CLOSEST, new StoreViewDataImpl(closestStoreData.getStore()));
        } else {
            this.favoriteSubject.setValueIfChanged(new CurrentStore.Builder().withType(CurrentStoreData.CurrentStoreType.UNAVAILABLE).build());
        }
    }

    /**
     * With emptyId true, the looked-up store is emitted whatever is saved, and a missing store
     * gives UNAVAILABLE. With it false, the store is emitted only when no id is saved or the saved
     * id equals the store's id, and a missing store emits nothing.
     */
    private void loadStoreById(final String name, final boolean emptyId) {
        this.storeService.getOptions(name).serialize2().subscribeOn(new Observable.Sink<OptionalValue<StoreViewData>>() {
            @Override
            public void emit(Observable.Subscription subscription, OptionalValue<StoreViewData> storeOption) {
                if (storeOption.isPresent()) {
                    StoreViewData store = storeOption.getOrThrow();
                    if (FavoriteStore.storeIdOf(FavoriteStore.this) == null || emptyId) {
                        FavoriteStore.this.emitStore(CurrentStoreData.CurrentStoreType.FAVORITE, store);
                    } else if (FavoriteStore.storeIdOf(FavoriteStore.this).equals(store.getStoreId())) {
                        FavoriteStore.this.emitStore(CurrentStoreData.CurrentStoreType.FAVORITE, store);
                    }
                } else if (emptyId){
                    FavoriteStore.this.favoriteSubject.setValueIfChanged(new CurrentStore.Builder().withType(CurrentStoreData.CurrentStoreType.UNAVAILABLE).build());
                }

            }
        });
    }

    /**
     * Looks the store up again by its id and publishes its store item with the given type; when
     * that lookup finds nothing, the subject keeps its previous value.
     */
    private void emitStore(final CurrentStoreData.CurrentStoreType type, final StoreViewData viewData) {
        this.storeService.getOptions(viewData.getStoreId()).serialize2().subscribeOn((subscription, storeOption) -> {
            if (storeOption.isPresent()) {
                FavoriteStore.this.favoriteSubject.setValueIfChanged(
                        new CurrentStore.Builder()
                                .withStore(storeOption.getOrThrow().getStoreItem())
                                .withType(type).build());
            }
        });
    }

    private void refreshFavorite() {
        // A saved id wins; it is read again here because setFavoriteStore may just have changed
        // it.
        if (!StringUtils.isEmpty2(readFavoriteStoreId())) {
            loadStoreById(readFavoriteStoreId(), true);
        } else if (closestSubscribed) {
            // The closest-store subscription is already active; reuse its latest value.
            if (lastClosest != null) {
                handleNearestStore(lastClosest);
            }
        } else {
            // The flag is set before subscribing, so later refreshes take the reuse branch above
            // instead of subscribing again.
            closestSubscribed = true;
            // Without a favorite, the closest store is used.
            storeService.getCartTotals().subscribeOn(new Observable.Sink<ClosestStoreData>() {
                @Override
                public void emit(Observable.Subscription subscription, ClosestStoreData closestStoreData) {
                    FavoriteStore.this.lastClosest = closestStoreData;
                    // Closest values are cached even while a favorite is saved, but they are
                    // published only while none is.
                    if (StringUtils.isEmpty2(FavoriteStore.storeIdOf(FavoriteStore.this))) {
                        FavoriteStore.pushNearestStore(FavoriteStore.this, closestStoreData);
                    }
                }
            });
        }
    }

    @Override
    public void setFavoriteStore(String storeId) {
        // Selecting the current favorite again clears it.
        if (!StringUtils.isEmpty2(readFavoriteStoreId()) && readFavoriteStoreId().equals(storeId)) {
            preferences.putString("favorite_current_store", null);
        } else {
            preferences.putString("favorite_current_store", storeId);
        }
        refreshFavorite();
    }

    @Override
    public Observable<CurrentStoreData> observeFavoriteStore() {
        return this.favoriteSubject;
    }

    /**
     * Static accessors that let the anonymous sinks, written against FavoriteStore.this, reach the
     * private subject, id and methods.
     */
    static ValueSubject getFavoriteSubject(FavoriteStore store) {
        return store.favoriteSubject;
    }

    static String storeIdOf(FavoriteStore store) {
        return store.readFavoriteStoreId();
    }

    static void pushNearestStore(FavoriteStore store, ClosestStoreData closestStoreData) {
        store.handleNearestStore(closestStoreData);
    }

    static void pushFavoriteStore(FavoriteStore store, String storeId, boolean force) {
        store.loadStoreById(storeId, force);
    }

    static void emitStoreStatic(FavoriteStore store, CurrentStoreData.CurrentStoreType type, StoreViewData viewData) {
        store.emitStore(type, viewData);
    }
}
