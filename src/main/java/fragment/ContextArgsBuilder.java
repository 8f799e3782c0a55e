/*
 * Stores a ReviewReportConfig in a Bundle under the "context" key and attaches that Bundle to a
 * new ProductReviewsFragment. injectArguments later copies the value back into the fragment's
 * context field, so build() must have set the arguments first.
 */
package fragment;

import android.os.Bundle;

import app.review3.ReviewReportConfig;

public final class ContextArgsBuilder {
    private final Bundle args = new Bundle();

    public ContextArgsBuilder(ReviewReportConfig context2) {
        this.args.putSerializable("context", context2);
    }

    /**
     * Throws IllegalStateException if the fragment has no Bundle or if the Bundle lacks "context".
     * A key that is present with a null value is copied as null.
     */
    public static final void injectArguments(ProductReviewsFragment producRreviewsFragment) {
        Bundle arguments = producRreviewsFragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else if (arguments.containsKey("context")) {
            producRreviewsFragment.context = (ReviewReportConfig) arguments.getSerializable("context");
        } else {
            throw new IllegalStateException("required argument context is not set");
        }
    }

    public ProductReviewsFragment build() {
        ProductReviewsFragment producRreviewsFragment = new ProductReviewsFragment();
        producRreviewsFragment.setArguments(this.args);
        return producRreviewsFragment;
    }
}
