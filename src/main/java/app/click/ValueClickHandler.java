package app.click;

import java.lang.ref.WeakReference;

/**
 * A tap handler that is handed a value and runs against its owner. Like ClickHandler, the owner is
 * held weakly: once it is gone a tap does nothing.
 */
public abstract class ValueClickHandler<T, V> implements ClickCallback<V> {

    private final WeakReference<T> owner;

    private V value;

    public ValueClickHandler(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    /**
     * Keeps the tapped value; onClick passes it on to bindValue.
     */
    public void setValue(V value) {
        this.value = value;
    }

    @Override
    public void onClick(V value) {
        setValue(value);
        T target = owner.get();
        if (target != null) {
            bindValue(target, this.value);
        }
    }

    protected abstract void bindValue(T model, V value);
}
