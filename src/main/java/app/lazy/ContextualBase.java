package app.lazy;

import com.dralanor.itch.core.Scope;
import com.dralanor.itch.core.ScopeAwareProvider;

public abstract class ContextualBase<T> implements ScopeAwareProvider<T> {

    /**
     * This stays null until attach is called.
     */
    protected Scope context;

    @Override
    public void attach(Scope context) {
        this.context = context;
    }
}
