/*
 * Stores a MagentoProductBase under the key product in a Bundle that build attaches to a new
 * TopPicksFragment, and injectArguments copies it back into the fragment's product field. It
 * throws IllegalStateException when the fragment has no arguments or lacks the key; a stored null
 * passes the key check and leaves product null.
 */
package app.toppicks.inject;

import android.os.Bundle;

import app.model.MagentoProductBase;

import com.norvabex.android.toppicks.TopPicksFragment;

public final class ProductFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public ProductFragmentBuilder(MagentoProductBase product) {
        this.mArguments.putSerializable("product", product);
    }

    public static final void injectArguments(TopPicksFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else if (!args.containsKey("product")) {
            throw new IllegalStateException("required argument product is not set");
        } else {
            target.product = (MagentoProductBase) args.getSerializable("product");
        }
    }

    public TopPicksFragment build() {
        TopPicksFragment fragment = new TopPicksFragment();
        fragment.setArguments(this.mArguments);
        return fragment;
    }
}
