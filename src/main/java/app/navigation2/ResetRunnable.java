package app.navigation2;

import app.fragment.RefreshListener;

public final class ResetRunnable implements Runnable {

    public ResetRunnable(RefreshListener listener) {
    }

    @Override
    public final void run() {
        // Always passes null, whatever listener the constructor received.
        CardTransitionFragment.invokeRefreshCallback(null);
    }
}
