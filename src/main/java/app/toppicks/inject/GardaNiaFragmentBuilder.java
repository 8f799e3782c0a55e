/*
 * Stores a GardaNiaContext in a Bundle for a new GardaNiaFragment and later copies it back into
 * the fragment's gardaNiaContext field. injectArguments needs the Bundle attached by build and
 * throws IllegalStateException otherwise.
 */
package app.toppicks.inject;

import android.os.Bundle;

import product.topPick.GardaNiaContext;

/**
 * Sets up a GardaNiaFragment with its arguments. The key written in the constructor must
 * match the key read in injectArguments.
 */
public final class GardaNiaFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public GardaNiaFragmentBuilder(GardaNiaContext gardaNiaContext) {
    mArguments.putSerializable("gardaNiaContext", gardaNiaContext);
  }

  public static final void injectArguments(GardaNiaFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("gardaNiaContext")) {
      throw new IllegalStateException("required argument gardaNiaContext is not set");
    }
    // containsKey is true for a stored null, so a null context passes and leaves the field null; a
    // value that is not a GardaNiaContext throws ClassCastException.
    fragment.gardaNiaContext = (GardaNiaContext) args.getSerializable("gardaNiaContext");
  }

  public GardaNiaFragment build() {
    GardaNiaFragment fragment = new GardaNiaFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
