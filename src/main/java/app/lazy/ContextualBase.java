package app.lazy;

import com.dralanor.itch.core.Context;
import com.dralanor.itch.core.Contextual;

public abstract class ContextualBase<T> implements Contextual<T> {

    /**
     * This stays null until setContext is called.
     */
    protected Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }
}
