/*
 * Collects subscriptions in a queue, guarded by locking the queue, and cancels them all at once.
 * After cancel, the composite stays unsubscribed, and anything added later is cancelled straight
 * away. removeFinished prunes disposed entries without cancelling anything. Every instance is
 * reported to SubscriptionDebugger while tracking is on.
 */
package reactive3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Aggregate, unbounded version of the composite cancellable.
 */
public class CompositeCancellable implements Cancellable, Cancellable.Disposable {
    private final Queue<Cancellable> subscriptions = new LinkedList<>();
    private volatile boolean unsubscribed = false;
    /**
     * Static and shared by all instances; once disableTracking turns it off, later constructions
     * are not reported.
     */
    private static boolean trackingEnabled = true;
    
    public CompositeCancellable() {
        if (trackingEnabled) {
            SubscriptionDebugger.onManagerCreated(this);
        }
    }
    
    public static void disableTracking() {
        if (trackingEnabled) {
            trackingEnabled = false;
            SubscriptionDebugger.disable();
        }
    }
    
    private void cancelAll() {
        // Snapshots and clears under the lock but cancels outside it, so other threads can still
        // add while cancellations run; the loop repeats until nothing added in the meantime
        // remains.
        while (!subscriptions.isEmpty()) {
            final List<Cancellable> subs;
            synchronized (subscriptions) {
                subs = new ArrayList<>(subscriptions);
                subscriptions.clear();
            }
            
            for (final Cancellable s : subs) {
                s.cancel();
            }
        }
    }
    
    public <T extends Cancellable> T add(final T subscription) {
        if (subscription != null) {
            synchronized (subscriptions) {
                subscriptions.add(subscription);
            }
            // Checked after adding, so an add racing with cancel is still cancelled by whichever
            // of the two runs cancelAll last.
            if (unsubscribed) {
                cancelAll();
            }
        }
        return subscription;
    }
    
    @Override
    public void cancel() {
        unsubscribed = true;
        cancelAll();
    }
    
    /**
     * Only entries that are Disposable and already disposed are removed; other entries stay until
     * cancel.
     */
    public void removeFinished() {
        synchronized (subscriptions) {
            final Iterator<Cancellable> iterator = subscriptions.iterator();
            while (iterator.hasNext()) {
                final Cancellable subscription = iterator.next();
                if (subscription instanceof Disposable && ((Disposable) subscription).isDisposed()) {
                    iterator.remove();
                }
            }
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        try {
            // Cancels the remaining subscriptions when the composite is finalized.
            cancel();
        } finally {
            super.finalize();
        }
    }
    
    @Override
    public boolean isDisposed() {
        return unsubscribed;
    }
    
    /**
     * Returns the live queue, which is also the lock object; callers iterating it should
     * synchronize on it as this class does.
     */
    final Queue<Cancellable> getSubscriptions() {
        return subscriptions;
    }
}
