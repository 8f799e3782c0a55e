package app.magento.rest;

import interceptor.RequestInterceptorFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Header interceptor that parks requests while a re-authentication or a cart creation is under
 * way. Subclasses check the pending flags and add their callback to the matching queue; the
 * retry methods replay the parked callbacks through intercept, the cancel methods drop them.
 */
public abstract class PendingRequestQueue implements RequestInterceptorFactory {
    protected volatile boolean reauthPending;
    protected final Object reauthLock = new Object();
    protected final List<Callback> reauthQueue = new ArrayList<Callback>();

    protected volatile boolean cartPending;
    protected final Object cartLock = new Object();
    protected final List<Callback> cartQueue = new ArrayList<Callback>();

    public void beginReauth() {
        reauthPending = true;
    }

    public void cancelReauthRequests() {
        synchronized (reauthLock) {
            reauthPending = false;
            reauthQueue.clear();
        }
    }

    public void retryReauthRequests() {
        replay(reauthLock, reauthQueue, false);
    }

    public void beginCartCreation() {
        cartPending = true;
    }

    public void cancelCartRequests() {
        synchronized (cartLock) {
            cartPending = false;
            cartQueue.clear();
        }
    }

    public void retryCartRequests() {
        replay(cartLock, cartQueue, true);
    }

    // The queue is drained under its lock, and the callbacks run outside it so that a callback
    // that is parked again does not deadlock.
    private void replay(Object lock, List<Callback> queue, boolean cart) {
        List<Callback> parked;
        synchronized (lock) {
            if (cart) {
                cartPending = false;
            } else {
                reauthPending = false;
            }
            parked = new ArrayList<Callback>(queue);
            queue.clear();
        }
        for (Callback callback : parked) {
            intercept(null, Collections.<String, Object>emptyMap(), callback);
        }
    }
}
