package app.account;

import java.util.Set;
import reactive3.Observable;

/** The reviews the user reported, kept so they stay hidden (account.BlockedReviewStore). */
public interface CheckoutCoordinator {
    void blockReview(String reviewId);

    Observable<Set<String>> observeBlockedIds();
}
