/*
 * Returns a new UnsupportedFeatureStub on each get(), taking nothing from the context.
 */
package account;

import app.lazy.ContextualBase;

public final class SessionStoreProvider extends ContextualBase<UnsupportedFeatureStub> {

    @Override
    public UnsupportedFeatureStub get() {
        return new UnsupportedFeatureStub();
    }
}
