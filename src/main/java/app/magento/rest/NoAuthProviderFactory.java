/*
 * Returns a new NoAuthProvider on every get call.
 */
package app.magento.rest;

import app.lazy.ContextualBase;

public final class NoAuthProviderFactory extends ContextualBase<NoAuthProvider> {

    @Override
    public NoAuthProvider get() {
        return new NoAuthProvider();
    }
}
