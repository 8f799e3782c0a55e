package app.click;

import java.lang.ref.WeakReference;

/**
 * A tap action that runs against its owner. The owner is held weakly, so a model that keeps the
 * action does not keep a finished screen alive; once the owner is gone a tap does nothing.
 */
public abstract class ClickHandler<T> implements ClickAction {

    private final WeakReference<T> owner;

    public ClickHandler(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void run() {
        T target = owner.get();
        if (target != null) {
            onClick(target);
        }
    }

    protected abstract void onClick(T owner);
}
