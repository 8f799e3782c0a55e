/*
 * Implements ProductActions with dismiss, retry and clear all doing nothing.
 */
package app.stub

import app.store2.ProductActions

class StubProductActions : ProductActions {
    override fun dismiss() {}
    override fun retry() {}
    override fun clear() {}
}
