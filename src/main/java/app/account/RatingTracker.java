package app.account;

import reactive3.Observable;

/** Counts purchases to decide when the app-rating prompt shows. */
public interface RatingTracker {
    void markRatingDone();

    Observable<Boolean> observeShouldShowRating();

    void recordPurchase();
}
