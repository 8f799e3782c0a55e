/*
 * Abstract serializable base holding a value of type T with enabled and visible flags and a list
 * of decorations, all set by the constructor.
 */
package app.binding;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import decoration.Decoration;

public abstract class BaseItem<T> implements Serializable  {

    protected final T value;

    private List<? extends Decoration> decorations;

    protected boolean enabled;

    protected boolean visible;

    /**
     * Each instance gets its own map, keyed by CharSequence.
     */
    private Map<CharSequence, Object> extras = new HashMap<>();


    public BaseItem(final T value,
                    final boolean enabled,
                    final boolean visible,
                    final List<? extends Decoration> decorations) {
        this.value = value;
        this.enabled = enabled;
        this.visible = visible;
        // Keeps the caller's list reference as given.
        this.decorations = decorations;
    }

}
