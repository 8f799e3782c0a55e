/*
 * Creates a new DefaultOperationQueue on every get call; nothing is cached.
 */
package app.magento.rest;

import app.lazy.ContextualBase;

public final class DefaultOperationQueueProvider extends ContextualBase<DefaultOperationQueue> {

    @Override
    public DefaultOperationQueue get() {
        return new DefaultOperationQueue();
    }
}
