/*
 * Returns a new SecondaryHashChecker on each get, taking nothing from its context.
 */
package passwordcheck;

import app.lazy.ContextualBase;

public final class SecondaryHashCheckerProvider extends ContextualBase<SecondaryHashChecker> {
    @Override
    public SecondaryHashChecker get() {
        return new SecondaryHashChecker();
    }
}
