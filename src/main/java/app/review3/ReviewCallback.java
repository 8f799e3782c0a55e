/*
 * Declares a one-method callback interface, taking no arguments and returning nothing, for review
 * actions.
 */
package app.review3;

public interface ReviewCallback {
    void onReviewAction();
}
