package app.account;

/** Prices kept for the day; the daily purge empties them. */
public interface PriceStore {
    void clear();
}
