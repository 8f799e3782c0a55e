/*
 * Holds a toggle's on, enabled and hidden flags in a CallbackScope keyed by the ToggleFields keys,
 * and exposes them through getters, setters and observables. The builder opens the child scope
 * through getPropertyStore and writes values with withOn and withEnabled. build then fills any key
 * still null with a default and releases that child scope. Data-binding callbacks go to an
 * ObserverRegistry built over the scope's observable. Equality and the hash code depend only on
 * the delegate.
 */
package app.toggle;


import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import java.util.List;
import java.util.Map;

import reactive3.Observable;

public class ToggleModel implements ToggleState {
    private final CallbackScope delegate;
    private ObserverRegistry binding;

    /**
     * The delegate must be assigned before the registry, because getProperties() reads it to build
     * the registry.
     */
    ToggleModel() {
        delegate = new CallbackScope();
        binding = new ObserverRegistry(this, getProperties());
    }

    public static ToggleModelBuilder builder() {
        return new ToggleModelBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return delegate.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public void setOn(Boolean on) {
        setValue(ToggleFields.IS_ON, on);
    }

    /**
     * Fills only keys whose value is still null, so values set through the builder win. With only
     * withOn(true), IS_ON stays true, while IS_ENABLED gets the default built from true and
     * IS_HIDDEN the one built from false.
     */
    public void applyDefaults(ReleasableScope properties) {
        if (properties.getValue(ToggleFields.IS_ON) == null) {
            Map data = MapBuilder.builder().put("value", false).build();
            properties.put(ToggleFields.IS_ON, new BooleanAdapter().read(Boolean.class, data));
        }
        if (properties.getValue(ToggleFields.IS_ENABLED) == null) {
            Map data = MapBuilder.builder().put("value", true).build();
            properties.put(ToggleFields.IS_ENABLED, new BooleanAdapter().read(Boolean.class, data));
        }
        if (properties.getValue(ToggleFields.IS_HIDDEN) == null) {
            Map data = MapBuilder.builder().put("value", false).build();
            properties.put(ToggleFields.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, data));
        }
    }

    /**
     * Synchronized like getPropertyStore, so cancelling and opening the child scope never
     * interleave on this object.
     */
    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    @Override
    public Boolean getOn() {
        return getValue(ToggleFields.IS_ON);
    }

    /**
     * Two models are equal only when their delegate scopes are equal; the registry is not
     * compared. hashCode uses the same delegate, so the two stay consistent.
     */
    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (!(another instanceof ToggleModel)) return false;
        ToggleModel actualAnother = (ToggleModel) another;
        return this.delegate.equals(actualAnother.delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getValue(ToggleFields.IS_ENABLED);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ToggleFields.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return delegate.getValue(key);
    }

    public Observable<ScopeContext> getProperties() {
        return delegate.observe();
    }

    public void setEnabled(Boolean value) {
        setValue(ToggleFields.IS_ENABLED, value);
    }

    /**
     * setOn and setEnabled write through here. IS_HIDDEN has no setter of its own, so it changes
     * only through this method or a property store.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        delegate.putValue(key, value);
    }

    public synchronized ReleasableScope getPropertyStore() {
        return delegate.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        delegate.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return delegate.observeValue(key);
    }

    @Override
    public final void release() {
        delegate.release();
    }

    /**
     * Each builder owns one fresh ToggleModel and its property store, and values set here go into
     * that store.
     */
    public static class ToggleModelBuilder {
        private final ToggleModel toggle;
        private final ReleasableScope properties;

        ToggleModelBuilder() {
            this.toggle = new ToggleModel();
            this.properties = this.toggle.getPropertyStore();
        }

        /**
         * Defaults are applied before the release because they are written into the same child
         * scope.
         */
        public ToggleModel build() {
            this.toggle.applyDefaults(this.properties);
            this.properties.release();
            return this.toggle;
        }

        public ToggleModelBuilder withEnabled(Boolean enabled) {
            this.properties.put(ToggleFields.IS_ENABLED, enabled);
            return this;
        }

        public ToggleModelBuilder withOn(Boolean on) {
            this.properties.put(ToggleFields.IS_ON, on);
            return this;
        }
    }
}
