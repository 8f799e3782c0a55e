package app.account;

/** Writes whole quantities for display (account.QuantityFormatter). */
public interface StoreConfigSource {
    String format(int value);
}
