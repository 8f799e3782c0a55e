/*
 * Supplies a new ErrorDialog on every get, with no caching.
 */
package app.error3;

import app.lazy.ContextualBase;

public final class ErrorDialogProvider
        extends ContextualBase<ErrorDialog> {

    @Override
    public ErrorDialog get() {
        return new ErrorDialog();
    }
}
