package app.navigation2;

import app.fragment.RefreshListener;

import com.norvabex.android.common.view.ToolbarView;

public final class ToolbarActionRunnable implements Runnable {

    public final CardTransitionFragment owner;

    public final ToolbarView toolbar;

    public ToolbarActionRunnable(CardTransitionFragment owner, ToolbarView toolbar,
            RefreshListener listener) {
        this.owner = owner;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        // Always passes a null callback, whatever listener the constructor received.
        CardTransitionFragment.invokePopWithCallback(owner, toolbar, null);
    }
}
