/*
 * Returns a new PrimaryHashChecker on each get, taking nothing from its context.
 */
package passwordcheck;

import app.lazy.ContextualBase;

public final class PrimaryHashCheckerProvider
        extends ContextualBase<PrimaryHashChecker> {
    @Override
    public PrimaryHashChecker get() {
        return new PrimaryHashChecker();
    }
}
