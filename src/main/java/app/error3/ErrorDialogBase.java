/*
 * Keeps error-dialog state in a CallbackScope. Reads go through execute and observeValue, and
 * writes go through a Builder that fills a child scope from getSession and releases it on send.
 * Property-change callbacks go to an ObserverRegistry built over the scope's observe stream.
 * Equality and hash code depend only on the scope, and retain, release and cancel pass straight to
 * it.
 */
package app.error3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;

import app.binding.ObserverRegistry;

import java.util.List;

import reactive3.Observable;

public abstract class ErrorDialogBase implements ErrorListener {

    private final CallbackScope requestQueue;
    private ObserverRegistry observer;

    ErrorDialogBase() {
        requestQueue = new CallbackScope();
        // createResult is called from the constructor and reads requestQueue, so requestQueue has
        // to be assigned on the line above first.
        observer = new ObserverRegistry(this, createResult());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return requestQueue.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        observer.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        observer.removeOnPropertyChangedCallback(listener);
    }

    public <T> T execute(ScopeKey<T> property) {
        return requestQueue.getValue(property);
    }

    @Override
    public synchronized void cancel() {
        requestQueue.cancel();
    }

    @Override
    public boolean equals(Object o) {
        // Two dialogs are equal when their scopes are equal, which matches hashCode, since it also
        // uses only the scope.
        if (this == o) return true;
        if (!(o instanceof ErrorDialogBase)) return false;
        ErrorDialogBase that = (ErrorDialogBase) o;
        return requestQueue.equals(that.requestQueue);
    }

    public Observable<ScopeContext> createResult() {
        return requestQueue.observe();
    }

    @Override
    public int hashCode() {
        return requestQueue.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return execute(ErrorDialogProperties.IS_HIDDEN);
    }

    /**
     * returns a builder to submit semantic updates
     */
    public Builder builder() {
        // Each call takes its own session from getSession, and the builder's setters write into
        // that session until send releases it.
        return new Builder(getSession());
    }

    /**
     * Synchronized on the same monitor as cancel, so taking a child scope and cancelling the queue
     * never interleave.
     */
    public synchronized ReleasableScope getSession() {
        return requestQueue.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        requestQueue.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> item) {
        return requestQueue.observeValue(item);
    }

    @Override
    public final void release() {
        requestQueue.release();
    }

    public static class Builder {

        private final ReleasableScope session;

        Builder(ReleasableScope session) {
            this.session = session;
        }

        public void send() {
            session.release();
        }

        public Builder setMessage(String value) {
            session.put(ErrorDialogProperties.MESSAGE, value);
            return this;
        }

        public Builder setTitle(String value) {
            session.put(ErrorDialogProperties.TITLE, value);
            return this;
        }

        public Builder setHidden(Boolean value) {
            session.put(ErrorDialogProperties.IS_HIDDEN, value);
            return this;
        }
    }
}
