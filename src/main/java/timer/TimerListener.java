package timer;

import java.lang.ref.WeakReference;

/**
 * A timer callback that runs against its owner. The owner is held weakly, as tap actions hold
 * theirs, so a pending timer does not keep a finished screen alive; once it is gone nothing runs.
 */
public abstract class TimerListener<T> implements TimerCallback {

    private final WeakReference<T> owner;

    public TimerListener(T owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void run() {
        T target = owner.get();
        if (target != null) {
            onTimeout(target);
        }
    }

    public abstract void onTimeout(T owner);
}
