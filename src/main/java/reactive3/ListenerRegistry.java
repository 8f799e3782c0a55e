/*
 * Registers items, each with the dispatcher its callbacks run on, and later visits every
 * registered item by queueing a task per item. The task calls the caller's Listener with that
 * item. Snapshots of the set are taken under the registry lock and the tasks are queued outside
 * it. Optionally the set is cleared in the same step, and dispatchAndSet also publishes a new
 * value in that same step.
 */
package reactive3;

import app.task.AbstractTask;
import app.task.DirectScheduler;
import app.task.Dispatcher;
import app.task.Task;
import app.worker.Worker;
import app.worker.Workers;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps track of registered listeners.
 */
public class ListenerRegistry<T> {
    public interface Listener<T> {
        /**
         * Called when a listener is notified of a change.
         *
         * @param value The value to pass to each listener.
         */
        void onEvent(final T value);
    }
    
    /**
     * Wrappers compare by delegate identity, so one delegate is held at most once whatever
     * dispatcher it came with.
     */
    final Set<ListenerWrapper<T>> listeners = new HashSet<>();
    private final Worker worker;
    /**
     * Read in the constructor only, so a replacement factory affects only registries created
     * afterwards.
     */
    public static Worker.WorkerFactory workerFactory = new Workers.DefaultWorkerFactory();
    
    public ListenerRegistry() {
        worker = workerFactory.createWorker();
    }
    
    private Dispatcher orDefaultScheduler(final Dispatcher scheduler) {
        return scheduler != null ? scheduler : DirectScheduler.getInstance();
    }
    
    /**
     * Registers this registry with its worker on every add; a delegate already present is not
     * replaced, and false is returned.
     */
    public synchronized boolean add(final T t, final Dispatcher callbackScheduler) {
        worker.register(this);
        return listeners.add(new ListenerWrapper<>(t, orDefaultScheduler(callbackScheduler)));
    }
    
    public synchronized void clear() {
        listeners.clear();
    }
    
    public boolean isEmpty() {
        return listeners.isEmpty();
    }
    
    public void subscribe(final Listener<T> listener) {
        dispatch(listener, false);
    }
    
    /**
     * The listener is called once per registered item, with that item as its value, on the item's
     * dispatcher; with clearAfterEvent the items are removed in the same locked step, so each one
     * is visited only once.
     */
    public void dispatch(final Listener<T> listener, final boolean clearAfterEvent) {
        final List<ListenerWrapper<T>> dispatchSnapshot;
        
        synchronized (this) {
            dispatchSnapshot = new ArrayList<>(listeners);
            if (clearAfterEvent) {
                clear();
            }
        }
        
        for (final ListenerWrapper<T> listenerWrapper : dispatchSnapshot) {
            listenerWrapper.scheduler.enqueue(new NotifyTask<>(listener, listenerWrapper.delegate));
        }
    }
    
    public <S> void dispatchAndSet(final Listener<T> listener, final boolean clearAfterEvent,
                                   final AtomicReference<S> newValueChannel, final S newValue) {
        final List<ListenerWrapper<T>> ListenerWrappers;
        
        synchronized (this) {
            ListenerWrappers = new ArrayList<>(listeners);
            if (clearAfterEvent) {
                clear();
            }
            // The value is set inside the lock, so an add that runs after this step cannot be
            // missing from both the snapshot and the new value.
            newValueChannel.set(newValue);
        }
        
        for (final ListenerWrapper<T> ListenerWrapper : ListenerWrappers) {
            ListenerWrapper.scheduler.enqueue(new NotifyTask<>(listener, ListenerWrapper.delegate));
        }
    }
    
    @SuppressWarnings("unused")
    public synchronized boolean remove(final T t) {
        final boolean removed;
        
        if (t != null) {
            // Wrappers compare by delegate identity, so the scheduler here does not matter.
            removed = listeners.remove(new ListenerWrapper<>(t, DirectScheduler.getInstance()));
        } else {
            removed = false;
        }
        
        return removed;
    }
    
    public int size() {
        return listeners.size();
    }
    
    @Override
    public String toString() {
        return "RegisteredListeners{" +
               "listenerWrappers=" + listeners +
               '}';
    }
    
    private static class ListenerWrapper<T> {
        public final T delegate;
        public final Dispatcher scheduler;
        
        private ListenerWrapper(final T delegate, final Dispatcher scheduler) {
            this.delegate = delegate;
            this.scheduler = scheduler;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            
            final ListenerWrapper<?> that = (ListenerWrapper<?>) o;
            // Identity, not equals; hashCode uses the delegate's own hashCode, which stays
            // consistent because identical objects share it.
            return delegate == that.delegate;
        }
        
        @Override
        public int hashCode() {
            return delegate.hashCode();
        }
        
        @Override
        public String toString() {
            return "ListenerWrapper{delegate=" + delegate + '}';
        }
    }
    
    /**
     * Runs Listener.onEvent with one registered item as the value.
     */
    private static class NotifyTask<T> extends AbstractTask {
        private final Listener<T> listener;
        private final T value;
        
        NotifyTask(final Listener<T> listener, final T value) {
            super(Task.ExecutionMode.NORMAL);
            this.listener = listener;
            this.value = value;
        }
        
        @Override
        public void run() {
            listener.onEvent(value);
        }
    }
}
