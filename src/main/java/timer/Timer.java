package timer;

import reactive3.Cancellable;

/**
 * A one-shot timer. Cancelling it drops the callback that is still pending.
 */
public interface Timer extends Cancellable {
    void schedule(TimerCallback callback, long delayMillis);

    /**
     * Makes a new, unscheduled timer each time.
     */
    interface TimerFactory {
        Timer create();
    }
}
