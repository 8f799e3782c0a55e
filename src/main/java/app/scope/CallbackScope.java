/*
 * ScopedResource that runs an optional action when its retain count goes from zero to one, and
 * another when the count drops back to zero. It exposes its CompositeCancellable so callers can
 * register subscriptions that cancel ends.
 */
package app.scope;

import reactive3.CompositeCancellable;

public class CallbackScope extends ScopedResource {
    private Runnable retainAction;
    private Runnable releaseAction;

    @Override
    protected void onRetain() {
        if (this.retainAction != null) {
            this.retainAction.run();
        }

    }

    @Override
    protected void onRelease() {
        if (this.releaseAction != null) {
            this.releaseAction.run();
        }

    }

    public CompositeCancellable getDisposables() {
        return this.compositeDisposable;
    }
}
