package account;

import app.account.PriceStore;

/**
 * The prices kept for the day, which DailyPurgeScheduler empties once a new day has started. The
 * app keeps no price past its requests' own short-lived caches, so a new day finds none to drop.
 */
public class DayPriceStore implements PriceStore {

    @Override
    public void clear() {
        // Nothing is kept from one day to the next.
    }
}
