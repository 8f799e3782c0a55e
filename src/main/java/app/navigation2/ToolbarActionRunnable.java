/*
 * Captures a CardTransitionFragment, a toolbar and a RefreshListener so that
 * CardTransitionFragment's static pop-with-callback step can run later as a Runnable; owner and
 * toolbar stay publicly readable.
 */
package app.navigation2;

import app.fragment.RefreshListener;

import com.norvabex.android.common.view.ToolbarView;

public final class ToolbarActionRunnable implements Runnable {

    public final CardTransitionFragment owner;

    public final ToolbarView toolbar;

    private final RefreshListener listener;

    public ToolbarActionRunnable(CardTransitionFragment owner, ToolbarView toolbar,
            RefreshListener listener) {
        this.owner = owner;
        this.toolbar = toolbar;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Passes the listener the constructor received as the callback.
        CardTransitionFragment.invokePopWithCallback(owner, toolbar, listener);
    }
}
