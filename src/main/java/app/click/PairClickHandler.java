package app.click;

import java.lang.ref.WeakReference;

/**
 * A tap action that runs against its owner with a value fixed when the action is made. Like
 * ClickHandler, the owner is held weakly: once it is gone a tap does nothing.
 */
public abstract class PairClickHandler<S, T> implements ClickAction {

    private final WeakReference<S> owner;

    private final T value;

    public PairClickHandler(S owner, T value) {
        this.owner = new WeakReference<>(owner);
        this.value = value;
    }

    @Override
    public void run() {
        S target = owner.get();
        if (target != null) {
            bindValue(target, value);
        }
    }

    protected abstract void bindValue(S model, T value);
}
