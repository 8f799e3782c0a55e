/*
 * Creates a new AppLifecycleStore with no dependencies on each get call.
 */
package account;

import app.lazy.ContextualBase;

public final class PlainInstanceProvider extends ContextualBase<AppLifecycleStore> {

    @Override
    public AppLifecycleStore get() {
        return new AppLifecycleStore();
    }
}
