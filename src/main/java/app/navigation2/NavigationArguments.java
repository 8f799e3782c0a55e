/*
 * Static argument hook for a MyOffersFragment; the call leaves the fragment unchanged.
 */
package app.navigation2;

import android.os.Bundle;

public final class NavigationArguments {
    private final Bundle bundle = new Bundle();

    public static final void applyArguments(final MyOffersFragment service) {
    }
}
