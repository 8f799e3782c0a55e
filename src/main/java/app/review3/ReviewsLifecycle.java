/*
 * Single reload hook; ReviewsPresenter implements it and hands itself to its header view model.
 */
package app.review3;

public interface ReviewsLifecycle {
    void reset();
}
