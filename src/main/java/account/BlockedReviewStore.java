/*
 * Keeps the set of blocked review ids in key-value storage under BLOCKED_REVIEWS_IDS and mirrors
 * it in a subject. The constructor seeds the subject from storage. blockReview reports the id to
 * the tracker, then saves and emits the updated set.
 */
package account;

import java.util.HashSet;
import java.util.Set;

import app.account.CheckoutCoordinator;
import app.session2.ScreenCallbacks;
import reactive3.Observable;
import reactive3.Observables;
import reactive3.ValueSubject;
import storage.KeyValueStorage;

public class BlockedReviewStore implements CheckoutCoordinator {

    private final ValueSubject<Set<String>> blockedIdsSubject = Observables.create();
    private final KeyValueStorage preferences;
    private final ScreenCallbacks eventTracker;

    public BlockedReviewStore(KeyValueStorage preferences, ScreenCallbacks eventTracker) {
        this.preferences = preferences;
        this.eventTracker = eventTracker;
        this.blockedIdsSubject.emitValue(loadBlockedIds());
    }

    private Set<String> loadBlockedIds() {
        return preferences.getStringSet("BLOCKED_REVIEWS_IDS", new HashSet<>());
    }

    @Override public void blockReview(String reviewId) {
        this.eventTracker.showTitle(reviewId);
        // Reads storage again instead of using the subject's last value. Blocking an id that is
        // already present leaves the set's contents unchanged, but the set is still saved and
        // emitted.
        Set<String> ids = loadBlockedIds();
        ids.add(reviewId);
        preferences.putStringSet("BLOCKED_REVIEWS_IDS", ids);
        blockedIdsSubject.emitValue(ids);
    }

    @Override public Observable<Set<String>> observeBlockedIds() {
        return blockedIdsSubject;
    }
}
