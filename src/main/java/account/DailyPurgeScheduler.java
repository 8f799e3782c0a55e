/*
 * Subscribes to ColorSelector role changes and reacts only to foreground. On each foreground it
 * compares the stored last-active date with now and runs the purge steps if they differ. It then
 * resets a stored flag and records now as the last-active date. The purge result is exposed as
 * navigation events.
 */
package account;

import app.account.CartService;
import app.account.ColorSelector;
import app.account.PriceStore;
import app.model4.NavigationEvent;
import app.store.Dismissal;
import app.util2.DateUtils;
import connectivity.ConnectionTypeProvider;
import kiosk.KioskScoped;
import logging.Logger;
import reactive3.Observable;
import reactive3.ValueSubject;
import storage.KeyValueStorage;

import java.util.Date;

/**
 * Watches the app coming to the foreground and, once a new day has started since the last time,
 * starts the purge, clears the stored prices and emits a dismissal event.
 */
@KioskScoped
public class DailyPurgeScheduler extends ConnectivityTracker {

    private static final String TAG = "b00.q";
    private final ValueSubject<NavigationEvent> cartState = new ValueSubject<>(true);
    private final PriceStore priceStore;
    private final CartService purgeService;
    private final KeyValueStorage preferences;
    /**
     * Null until the first foreground, so the first foreground after construction never purges.
     */
    private Date lastActiveDate;

    public DailyPurgeScheduler(ConnectionTypeProvider connectivityTypeProvider,
            ColorSelector colorSelector, PriceStore priceStore, CartService purgeService,
                               KeyValueStorage preferences) {
        super(connectivityTypeProvider, colorSelector);
        this.priceStore = priceStore;
        this.purgeService = purgeService;
        this.preferences = preferences;
        // Runs at construction: each of two flag keys is read from storage, falling back to a
        // default name, and that flag is set to false.
        initPreferences();
        DailyPurgeScheduler self = this;
        colorSelector.getColor().subscribeOn(new Observable.Sink<ColorSelector.ColorRole>() {

            @Override
            public void emit(Observable.Subscription subscription, ColorSelector.ColorRole msg) {
                if (msg == ColorSelector.ColorRole.foreground) {
                    self.onForeground();
                }
            }
        });
    }

    private void onForeground() {
        // Checks the date stored before this call; updating it only afterwards is what lets a day
        // change be seen.
        if (lastActiveDate != null && !DateUtils.isSameDay(lastActiveDate, new Date())) {
            Logger.debug(TAG, "A new day has come. Activating Operation Price Purge.");
            purgeService.loadCart();
            priceStore.clear();
            cartState.emitValue(new Dismissal());
        }
        flushLocationRequestTracker();
        // Runs on every foreground, purge or not, so the next check compares against this visit.
        updateLastActiveDate();
    }

    private void initPreferences() {
        String priceKey = preferences.getString("popup_cart_current_key", "cart_popup_notice");
        preferences.putBoolean(priceKey, false);

        String storeKey = preferences.getString("popup_notice_current_key", "popup_notice");
        preferences.putBoolean(storeKey, false);
    }

      // Resets the stored flag to false if it is set.
      private void flushLocationRequestTracker() {
        boolean displayedOnce = preferences.getBoolean("location_requested", false);
        if (displayedOnce) {
            preferences.putBoolean("location_requested", false);
        }
    }

        private void updateLastActiveDate() {
        lastActiveDate = new Date();
    }

    @Override
    public Observable<NavigationEvent> getNavigationEvents() {
        return cartState;
    }

}
