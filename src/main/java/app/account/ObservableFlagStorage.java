package app.account;

import reactive3.Observable;

/**
 * The notification-enabled flag as a stream; LocalStorageCache serves Preferences.observeEnabled from it.
 */
public interface ObservableFlagStorage {
    Observable<Boolean> observe();
}
