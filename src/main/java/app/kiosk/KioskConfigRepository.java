/*
 * Keeps the kiosk settings in value subjects that are seeded from key-value storage at
 * construction and handed out as observables. When no store id was persisted, or a fetch failed,
 * the next stream accessor starts two requests on the AuthStateStore streams: the user stream
 * supplies the store id, logout delay and display flags, and the token stream supplies the kiosk
 * id. Setters write the storage key before emitting, so a later instance starts from the latest
 * values. The fetchPending flag is the state shared between the fetch error handlers and the
 * retrying accessors.
 */
package app.kiosk;

import app.account.KioskConfig;
import app.magento.rest.AuthStateStore;
import app.model4.StoreViewData;
import app.session2.SessionError;
import app.session2.SessionListener;
import app.task.Dispatcher;
import kiosk.KioskComponent;
import logging.Logger;
import reactive3.Observable;
import reactive3.ValueSubject;
import storage.KeyValueStorage;

/**
 * Repository for kiosk configuration, loaded from the persisted preferences
 * or fetched when nothing has been persisted yet.
 */
@KioskComponent
public class KioskConfigRepository implements KioskConfig {
    private static final String TAG = "d00.t";

    private final ValueSubject<Integer> logoutDelay = new ValueSubject<>(true);
    private final ValueSubject<String> storeId = new ValueSubject<>(true);
    private final ValueSubject<String> kioskId = new ValueSubject<>(true);
    private final ValueSubject<Boolean> reverseFling = new ValueSubject<>(true);
    private final ValueSubject<Boolean> offsetScanArrow = new ValueSubject<>(true);
    private final ValueSubject<Boolean> forceTopPicks = new ValueSubject<>(true);
    /**
     * Reset whenever storeId changes.
     */
    private final ValueSubject<StoreViewData> configChanges = new ValueSubject<>(true);

    private final ValueSubject<String> specialEventName = new ValueSubject<>(true);

    private final AuthStateStore configSource;
    private final KeyValueStorage preferences;
    private final Dispatcher scheduler;
    private final SessionListener errorTracker;

    /**
     * True while a fetch is owed. It is set when nothing is persisted or a fetch fails, and
     * cleared just before a new round starts.
     */
    private boolean fetchPending;

    public KioskConfigRepository(AuthStateStore configSource, KeyValueStorage preferences, Dispatcher scheduler, SessionListener errorTracker) {
        this.configSource = configSource;
        this.preferences = preferences;
        this.scheduler = scheduler;
        this.errorTracker = errorTracker;
        // Runs last, so that configSource, scheduler and errorTracker are assigned before a fetch
        // may start.
        loadPersistedConfig(preferences);
    }

    private void fetchKioskId() {
        configSource.getTokenStream().observeOn(scheduler).doOnSuccess(id -> {
            Logger.debug(TAG, "Fetched kiosk id: " + id);
            setKioskId(id);
        }).doOnError(error -> {
            errorTracker.notifyError(SessionError.store_unavailable, "Fetch kiosk id failed with error : " + error);
            Logger.error(TAG, "Unable to fetch kiosk id " + error + ". Using default value.");
            // Re-arms the fetch so the next stream accessor tries again; the kiosk id already
            // emitted stays in place meanwhile.
            fetchPending = true;
        });
    }

    private void ensureConfigLoaded() {
        if (fetchPending) {
            // Cleared before the fetches start, so an error handler that sets it again is not
            // overwritten and the retry survives.
            fetchPending = false;
            fetchConfig();
            fetchKioskId();
        }
    }

    private void fetchConfig() {
        configSource.getUserStream().observeOn(scheduler).doOnSuccess(config -> {
            Logger.debug(TAG, "Fetched config: " + config);

            // Only these four values come from the fetched config; forceTopPicks and
            // specialEventName keep their persisted or default values.
            setStoreId(config.getStoreIdentifier());

            setLogoutDelay(config.getLogoutDelaySeconds());
            setReverseFling(config.isReverseFling());
            setOffsetScanArrow(config.isOffsetScanArrow());
        }).doOnError(error -> {
            errorTracker.notifyError(SessionError.store_unavailable, "Fetch config failed with error : " + error);
            Logger.error(TAG, "Unable to fetch params " + error + ". Using default values.");
            fetchPending = true;
        });
    }

    private void loadPersistedConfig(KeyValueStorage storage) {
        // Defaults apply when a key is absent: a 30 second logout delay, both display flags on,
        // forceTopPicks off and no store id.
        logoutDelay.emitValue(storage.getInt("logoutDelay", 30));
        storeId.emitValue(storage.getString("storeId", null));
        kioskId.emitValue(storage.getString("kioskId", "ID Borne"));
        reverseFling.emitValue(storage.getBoolean("reverseFling", true));
        offsetScanArrow.emitValue(storage.getBoolean("offsetScanArrow", true));
        forceTopPicks.emitValue(storage.getBoolean("forceTopPicks", false));
        specialEventName.emitValue(storage.getString("specialEventName", null));

        // The store id alone decides whether persisted config exists, because every other key has
        // a default and so cannot signal it.
        if (storeId.getValue() == null) {
            Logger.debug(TAG, "No persisted config found, fetching.");
            fetchPending = true;
            ensureConfigLoaded();
        } else {
            Logger.debug(TAG, "Loaded persisted config");
        }
    }

    @Override
    public Observable<Boolean> forceTopPicksStream()
    {
        // Every accessor may start a pending retry and then returns the same subject, so
        // subscribers also see the values a fetch emits later.
        ensureConfigLoaded();
        return forceTopPicks;
    }

    @Override
    public Observable<Integer> logoutDelayStream() {
        ensureConfigLoaded();
        return logoutDelay;
    }

    @Override
    public Observable<String> kioskIdStream() {
        ensureConfigLoaded();
        return kioskId;
    }

    @Override
    public Observable<String> storeIdStream() {
        ensureConfigLoaded();
        return storeId;
    }

    public void setKioskId(String id) {
        // Persisted before emitting, so subscribers reacting to the value and a later construction
        // agree on it.
        preferences.putString("kioskId", id);
        kioskId.emitValue(id);
    }

    public void setLogoutDelay(int delay) {
        preferences.putInt("logoutDelay", delay);
        logoutDelay.emitValue(delay);
    }

    public void setOffsetScanArrow(boolean value) {
        preferences.putBoolean("offsetScanArrow", value);
        offsetScanArrow.emitValue(value);
    }

    public void setReverseFling(boolean value) {
        preferences.putBoolean("reverseFling", value);
        reverseFling.emitValue(value);
    }

    @Override
    public void setStoreId(String id) {
        // Once a non-null id is stored, later constructions skip the initial fetch.
        preferences.putString("storeId", id);
        storeId.emitValue(id);
        configChanges.forgetValue();
    }
}
