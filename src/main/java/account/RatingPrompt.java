/*
 * Decides whether to show the app rating prompt from counters and a done flag kept in key-value
 * storage. It publishes the answer on one subject exposed through both interfaces. The constructor
 * first resets the counters when the app's major.minor version has changed since the stored one,
 * and then computes the flag. The flag is true only while the prompt is not done and a counter
 * sits exactly at its trigger: 5 scans, 5 favorites or 1 purchase.
 */
package account;

import app.account.DeviceInfoProvider;
import app.account.RatingTracker;

import app.rating.AppRatingService;

import app.util.TextUtils;

import storage.KeyValueStorage;

import reactive3.Observable;
import reactive3.ValueSubject;

public class RatingPrompt implements RatingTracker, AppRatingService {

    private final ValueSubject<Boolean> shouldShowRating = new ValueSubject<>(true);
    private final KeyValueStorage preferences;
    private final DeviceInfoProvider appInfo;

    public RatingPrompt(KeyValueStorage preferences, DeviceInfoProvider appInfo) {
        this.preferences = preferences;
        this.appInfo = appInfo;
        checkVersionChange();
        updateRatingState();
    }

    /**
     * A first launch (no stored version) or a null current version never resets. Otherwise the
     * counters reset only when the majorMinorVersion values differ.
     */
    private void checkVersionChange() {
        String versionName = appInfo.getVersionName2();
        String storedVersion = preferences.getString("version_name", null);
        if (storedVersion != null && versionName != null && !versionName.equals(storedVersion)) {
            if (TextUtils.majorMinorVersion(versionName) != null && !TextUtils.majorMinorVersion(versionName).equals(TextUtils.majorMinorVersion(storedVersion))) {
                resetCounters();
            }
        }
        // Stored on every construction, so the next launch compares against this version.
        preferences.putString("version_name", versionName);
    }

    private void resetCounters() {
        preferences.putBoolean("app_rating_done", false);
        preferences.putInt("nb_of_product_scanned", 0);
        preferences.putInt("nb_of_favorite_added", 0);
        preferences.putInt("nb_of_purchased_made", 0);
        updateRatingState();
    }

    private void updateRatingState() {
        // Checks equality, not a threshold: 6 scans alone give false.
        boolean shouldShow = !preferences.getBoolean("app_rating_done", false)
                && (preferences.getInt("nb_of_product_scanned", 0) == 5
                || preferences.getInt("nb_of_favorite_added", 0) == 5
                || preferences.getInt("nb_of_purchased_made", 0) == 1);
        shouldShowRating.emitValue(shouldShow);
    }

    @Override
    public void markRatingDone() {
        preferences.putBoolean("app_rating_done", true);
        updateRatingState();
    }

    @Override
    public Observable<Boolean> observeShouldShowRating() {
        return shouldShowRating;
    }

    // The home screen's rating card (AppRatingService) reads and ends the same prompt state.
    @Override
    public Observable<Boolean> shouldShowAppRating() {
        return shouldShowRating;
    }

    /** Ends the prompt once the card has run its course; the store page is opened by the card. */
    @Override
    public void requestReview() {
        markRatingDone();
    }

    @Override
    public void onDismiss() {
        markRatingDone();
    }

    /** Arms the prompt again: nothing counted, not done. */
    @Override
    public void reset() {
        resetCounters();
    }

    @Override
    public void recordPurchase() {
        KeyValueStorage storage = preferences;
        // Capped at 1. From 0 the count becomes 1 and the prompt can show; further purchases keep
        // it at 1, so it stays due until marked done.
        storage.putInt("nb_of_purchased_made", Math.min(storage.getInt("nb_of_purchased_made", 0) + 1, 1));
        updateRatingState();
    }
}
