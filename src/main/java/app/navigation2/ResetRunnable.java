/*
 * Wraps a RefreshListener so CardTransitionFragment's static refresh callback can be handed around
 * as a Runnable and run later.
 */
package app.navigation2;

import app.fragment.RefreshListener;

public final class ResetRunnable implements Runnable {

    private final RefreshListener listener;

    public ResetRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Passes the listener the constructor received.
        CardTransitionFragment.invokeRefreshCallback(listener);
    }
}
