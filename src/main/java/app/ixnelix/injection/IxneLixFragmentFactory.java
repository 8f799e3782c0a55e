package app.ixnelix.injection;

import android.os.Bundle;

import com.norvabex.android.ixnelix.IxneLixActivity2;

/**
 * Builds a {@link com.norvabex.android.ixnelix.IxneLixActivity2} with its arguments bundle.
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
    public static final void inject(IxneLixActivity2 instance) {}

    /**
     * Creates a {@link com.norvabex.android.ixnelix.IxneLixActivity2} initialized with the arguments provided to this builder.
     */
    public IxneLixActivity2 create() {
        IxneLixActivity2 fragment = new IxneLixActivity2();
        fragment.setArguments(arguments);
        return fragment;
    }
}
