/*
 * View model whose whole state lives in a CallbackScope. Reads, observation, retain, release and
 * cancel all delegate to that scope, and an ObserverRegistry built on the scope's observe() stream
 * relays changes to data-binding callbacks. Writes go through builder(), which wraps the scope
 * returned by getModel, and commit releases that scope. equals and hashCode depend only on the
 * scope, so two instances are equal exactly when their scopes are.
 */
package app.logo;

import androidx.annotation.NonNull;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;

import java.util.List;

import reactive3.Observable;

class LogoViewModel implements LogoView {
    private final CallbackScope store;
    private ObserverRegistry binding;

    LogoViewModel() {
        this.store = new CallbackScope();
        // getObservable reads store, so store must be assigned before this line. Reversing the two
        // lines would dereference a null store.
        this.binding = new ObserverRegistry(this, getObservable());
    }

    @Override
    public Observable<ScopeContext> observeChildren(@NonNull List<? extends ScopeKey> properties) {
        return store.observeChildren(properties);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.binding.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        this.binding.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    public <T> T getValue(@NonNull final ScopeKey<T> property) {
        return store.getValue(property);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof LogoViewModel)) return false;
        LogoViewModel that = (LogoViewModel) o;

        return store.equals(that.store);
    }

    public Observable<ScopeContext> getObservable() {
        return store.observe();
    }

    @Override public BindableComponent getLogoImage() {
        return getValue(LogoProperties.LOGO_IMAGE);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    /**
     * Builder has no setter for IS_HIDDEN, so this returns only values that were stored by some
     * other path.
     */
    @Override public Boolean isHidden() {
        return getValue(LogoProperties.IS_HIDDEN);
    }


    public LogoViewModel.Builder builder() {
        return new LogoViewModel.Builder(getModel());
    }

    public synchronized ReleasableScope getModel() {
        // Each builder() call wraps the scope returned here.
        return store.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    @Override
    public <T> Observable<T> observeValue(@NonNull ScopeKey<T> property) {
        return store.observeValue(property);
    }

    @Override
    public final void release() {
        store.release();
    }

    public static class Builder {
        private final ReleasableScope model;

        Builder(final ReleasableScope model) {
            this.model = model;
        }

        /**
         * Only releases the wrapped scope. The values were already put by the preceding with
         * calls.
         */
        public void commit() {
            model.release();
        }

        /**
         * Puts the image into the child scope and returns this for chaining.
         */
        public LogoViewModel.Builder withLogoImage(final BindableComponent logoImage) {
            model.put(LogoProperties.LOGO_IMAGE, logoImage);
            return this;
        }
    }
}
