package app.ixnelix.injection;

import android.os.Bundle;

import com.norvabex.android.ixnelix.IxneLixOverviewFragment;

/**
 * Builds a {@link com.norvabex.android.ixnelix.IxneLixOverviewFragment} with its arguments bundle.
 */
public final class IxneLixFragmentFactory {
    /**
     * Nothing is ever put into this bundle, and every fragment made by create() receives this same
     * Bundle object.
     */
    private final Bundle arguments;

    public IxneLixFragmentFactory() {
        this.arguments = new Bundle();
    }

    /**
     * The fragment takes no arguments, so there is nothing to read back.
     */
    public static final void inject(IxneLixOverviewFragment instance) {}

    /**
     * Creates a {@link com.norvabex.android.ixnelix.IxneLixOverviewFragment} initialized with the arguments provided to this builder.
     */
    public IxneLixOverviewFragment create() {
        IxneLixOverviewFragment fragment = new IxneLixOverviewFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
