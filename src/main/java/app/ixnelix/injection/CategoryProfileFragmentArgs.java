package app.ixnelix.injection;

import android.os.Bundle;

import app.statistics.PropertyGroup;

/**
 * Builder class to setup and gather arguments for {@link IxneLixListItem}.
 * Usage:
 * &lt;pre&gt;
 * IxneLixListItem fragment = new CategoryProfileFragmentArgs(categoryProfileValue).create();
 * getFragmentManager().beginTransaction()
 *     .add(R.id.your_placeholder, fragment)
 *     .commit();
 * &lt;/pre&gt;
 */
public final class CategoryProfileFragmentArgs {
    private final Bundle arguments;

    /**
     * The key "categoryProfile" must match the one inject reads. A null categoryProfile is still
     * stored under that key.
     */
    public CategoryProfileFragmentArgs(PropertyGroup categoryProfile) {
        this.arguments = new Bundle();
        this.arguments.putSerializable("categoryProfile", categoryProfile);
    }

    /**
     * Reads the fragment arguments back into the fragment's fields.
     */
    public static final void inject(IxneLixListItem instance) {
        // Throws IllegalStateException when the fragment has no arguments or lacks the key. A key
        // mapped to null sets the field to null without error.
        Bundle args = instance.getArguments();
        if (args != null) {
            if (args.containsKey("categoryProfile")) {
                instance.categoryProfile = (PropertyGroup) args.getSerializable("categoryProfile");
                return;
            }
            throw new IllegalStateException("required argument categoryProfile is not set");
        }
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    /**
     * Creates a {@link IxneLixListItem} initialized with the arguments provided to this builder.
     */
    public IxneLixListItem create() {
        IxneLixListItem fragment = new IxneLixListItem();
        fragment.setArguments(arguments);
        return fragment;
    }
}
