/*
 * Emits one fixed, non-null value and then completes, per subscription, as a task on a dispatcher.
 * Each subscription gets its own CancelFlag, which is returned to the caller, handed to the
 * subscriber in onSubscribe, and checked before emit and again before onComplete. The static
 * instances are shared constant sources for common values.
 */
package reactive3;

import app.response.MutableResponseObject;
import app.task.AbstractTask;
import app.task.Dispatcher;
import app.task.EmptyResult;
import app.task.Task;
import app.util2.Preconditions;
import java.util.concurrent.atomic.AtomicBoolean;

public class JustObservable<T> extends Observable.ObservableSource<T> {
    public static final Observable.ObservableSource<Boolean> trueValue = new JustObservable<>(Boolean.TRUE);
    public static final Observable.ObservableSource<Boolean> falseValue = new JustObservable<>(Boolean.FALSE);
    public static final Observable.ObservableSource<String> emptyValue = new JustObservable<>("");
    public static final Observable.ObservableSource<EmptyResult> voidValue = new JustObservable<>(EmptyResult.getInstance());
    
    private final T value;
    
    public JustObservable(final T value) {
        super(null);
        this.value = Preconditions.checkNotNull(value);
    }
    
    public static <T> JustObservable<T> of(final T value) {
        return new JustObservable<>(value);
    }
    
    @Override
    @Deprecated
    public Subscription subscribeActual(final Sink<T> subscriber, final Dispatcher scheduler) {
        Preconditions.checkNotNull(subscriber, "callback cannot be null");
        // A dispatcher passed in wins; otherwise the source's own scheduler field is used.
        final Dispatcher targetScheduler = scheduler != null ? scheduler : this.scheduler;
        final CancelFlag cancelFlag = new CancelFlag();
        
        // Operators receive the flag before the task is queued, so they can cancel before anything
        // is delivered.
        if (subscriber instanceof Operator) {
            ((Operator) subscriber).apply(cancelFlag);
        }
        
        targetScheduler.enqueue(new EmitTask<>(Observable.wrap(subscriber), value, cancelFlag));
        
        return cancelFlag;
    }
    
    @Override
    protected void appendToJson(final MutableResponseObject jsonData) {
        jsonData.setString("name", getName());
        jsonData.setString("value", value.toString());
    }
    
    @Override
    public Subscription subscribeOn(final Sink<T> subscriber) {
        // Subscribes on the source's own scheduler field.
        return subscribeActual(subscriber, scheduler);
    }
    
    /**
     * A set-once flag; isDisposed and isCancelled report the same state.
     */
    private static class CancelFlag implements Observable.Subscription, Cancellable.Disposable {
        private final AtomicBoolean cancelled = new AtomicBoolean();
        
        @Override
        public void cancel() {
            cancelled.set(true);
        }
        
        @Override
        public boolean isDisposed() {
            return cancelled.get();
        }
        
        @Override
        public boolean isCancelled() {
            return cancelled.get();
        }
    }
    
    private static class EmitTask<T> extends AbstractTask {
        private final Observer<T> subscriber;
        private final T value;
        private final CancelFlag flag;
        
        EmitTask(final Observer<T> subscriber, final T value, final CancelFlag flag) {
            super(Task.ExecutionMode.NORMAL);
            this.subscriber = subscriber;
            this.value = value;
            this.flag = flag;
        }
        
        @Override
        public void run() {
            // onSubscribe always runs first, even if the flag was set before the task ran;
            // cancelling there suppresses both emit and onComplete.
            subscriber.onSubscribe(flag);
            
            if (!flag.isCancelled()) {
                subscriber.emit(flag, value);
            }
            
            // Checked again so that a cancel made during emit stops completion.
            if (!flag.isCancelled()) {
                subscriber.onComplete();
            }
        }
    }
}
