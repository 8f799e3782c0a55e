/*
 * Returns a fresh PromoLoader from each get(), with no dependencies to resolve.
 */
package app.magento.rest;

import app.lazy.ContextualBase;

public final class PromoLoaderProvider extends ContextualBase<PromoLoader> {
    @Override
    public PromoLoader get() {
        return new PromoLoader();
    }
}
