/*
 * Lets data-binding callbacks listen to a reactive3 source. Adding a callback subscribes a
 * ForwardingCallback to the source and records the subscription in a concurrent map keyed by that
 * callback. Removing it takes the entry out and cancels the subscription. Add and remove must be
 * given the same (or an equal) callback for the pair to match up.
 */
package app.binding;

import androidx.databinding.Observable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import reactive3.Observable.Sink;
import reactive3.Observable.Subscription;

/**
 * Bridges a reactive3 Observable to the data-binding Observable contract: each callback gets its own
 * subscription, and every emitted value is reported as a change to all properties.
 */
public class ObserverRegistry implements Observable, Serializable {

    private final Observable observer;

    private final reactive3.Observable<?> source;

    private Map<OnPropertyChangedCallback, Subscription> subscriptions = new ConcurrentHashMap<>();

    public ObserverRegistry(final Observable observer, final reactive3.Observable<?> source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public void addOnPropertyChangedCallback(final OnPropertyChangedCallback callback) {
        // A repeated add of an already registered callback returns here instead of subscribing a
        // second time.
        if (subscriptions.containsKey(callback)) {
            return;
        }
        Subscription subscription = source.subscribeOn(new ForwardingCallback(observer, callback));
        subscriptions.put(callback, subscription);
    }

    @Override
    public void removeOnPropertyChangedCallback(final OnPropertyChangedCallback callback) {
        Subscription subscription = subscriptions.remove(callback);
        // Null means the callback was never added or was already removed, so there is nothing to
        // cancel.
        if (subscription != null) {
            subscription.cancel();
        }
    }

    private static class ForwardingCallback implements Sink {
        private final Observable observer;
        private final OnPropertyChangedCallback target;

        public ForwardingCallback(Observable observer, OnPropertyChangedCallback callback) {
            this.observer = observer;
            this.target = callback;
        }

        @Override
        public void emit(final Subscription subscription, final Object o) {
            // With a null observer, emissions are dropped. The emitted value is never passed on,
            // only property id 0 with the observer as sender.
            if (this.observer != null) {
                target.onPropertyChanged(observer, 0);
            }
        }
    }
}
