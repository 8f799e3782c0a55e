/*
 * Creates a new EmptyCartNotifier on each get call.
 */
package account;

import app.lazy.ContextualBase;

public final class EmptyCartNotifierProvider extends ContextualBase<EmptyCartNotifier> {

    @Override
    public EmptyCartNotifier get() {
        return new EmptyCartNotifier();
    }
}
