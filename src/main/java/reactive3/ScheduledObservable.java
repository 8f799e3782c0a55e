package reactive3;

import app.task.DirectScheduler;
import app.task.Dispatcher;

/**
 * An observable that runs its processing on a {@link Dispatcher}.
 *
 * @param <T> the type of value produced by this observable.
 */
public abstract class ScheduledObservable<T> extends Observable<T> {

    protected final Dispatcher scheduler;

    public ScheduledObservable(Dispatcher scheduler) {
        // A null dispatcher falls back to the DirectScheduler.
        this.scheduler = scheduler != null ? scheduler : DirectScheduler.getInstance();
    }
}
