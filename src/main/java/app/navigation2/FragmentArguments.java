/*
 * Static argument hook for a HomeKioskFragment; the call leaves the fragment unchanged.
 */
package app.navigation2;

import android.os.Bundle;

public final class FragmentArguments {
    private final Bundle bundle = new Bundle();

    public static final void injectArguments(final HomeKioskFragment service) {
    }
}
