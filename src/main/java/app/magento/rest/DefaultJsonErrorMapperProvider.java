/*
 * Supplies a new DefaultJsonErrorMapper on every get call, with no dependencies.
 */
package app.magento.rest;

import app.lazy.ContextualBase;

public final class DefaultJsonErrorMapperProvider extends ContextualBase<DefaultJsonErrorMapper> {

    @Override
    public DefaultJsonErrorMapper get() {
        return new DefaultJsonErrorMapper();
    }
}
