/*
 * Holds a dialog's title, message and hidden flag in one CallbackScope and exposes them to data
 * binding and to reactive observers, keyed by DialogDescriptor's keys. Direct setters write
 * through setProperty. DialogBuilder instead stages the initial values in a child scope from
 * getValues, lets initDefaults fill a missing hidden flag, and then releases that scope. Equality
 * and hashing follow the store.
 */
package app.dialog;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class DialogViewModel implements DialogModel {

    /**
     * All properties live here; observers, lifecycle calls and equality delegate to it.
     */
    private final CallbackScope propertyStore = new CallbackScope();
    /**
     * Declared after propertyStore because createRegistry reads that field while this one is
     * initialized; in the reverse order it would still be null.
     */
    private ObserverRegistry observableHelper = new ObserverRegistry(this, createRegistry());

    DialogViewModel() {
    }

    public static DialogBuilder builder() {
        return new DialogBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return propertyStore.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        observableHelper.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        observableHelper.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Leaves an existing hidden flag alone. Otherwise it stores the Boolean that BooleanAdapter
     * reads from a one-entry map whose "value" is false.
     */
    public void initDefaults(ReleasableScope scope) {
        if (scope.getValue(DialogDescriptor.IS_HIDDEN) == null) {
            Map fallback = MapBuilder.builder()
                    .put("value", false).build();
            scope.put(DialogDescriptor.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, fallback));
        }
    }

    @Override
    public synchronized void cancel() {
        propertyStore.cancel();
    }

    @Override
    public String getTitle() {
        return getProperty(DialogDescriptor.TITLE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DialogViewModel)) {
            return false;
        }
        DialogViewModel other = (DialogViewModel) obj;
        // Two dialogs are equal exactly when their stores are equal.
        return propertyStore.equals(other.propertyStore);
    }

    @Override
    public int hashCode() {
        return propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(DialogDescriptor.IS_HIDDEN);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return propertyStore.getValue(key);
    }

    @Override
    public String getMessage() {
        return getProperty(DialogDescriptor.MESSAGE);
    }

    public Observable<ScopeContext> createRegistry() {
        return propertyStore.observe();
    }

    public void setHidden(Boolean isHidden) {
        setProperty(DialogDescriptor.IS_HIDDEN, isHidden);
    }

    /**
     * ComponentFactory.configureDialog calls this together with setHidden.
     */
    public void setMessage(String message) {
        setProperty(DialogDescriptor.MESSAGE, message);
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        propertyStore.putValue(key, value);
    }

    /**
     * Synchronized like cancel; the builder takes its staging scope from here.
     */
    public synchronized ReleasableScope getValues() {
        return propertyStore.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        propertyStore.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return propertyStore.observeValue(key);
    }

    @Override
    public final void release() {
        propertyStore.release();
    }

    public static class DialogBuilder {
        private final DialogViewModel viewModel = new DialogViewModel();
        /**
         * Taken once when the builder is created, so every setter puts into the same child scope.
         */
        private final ReleasableScope state = viewModel.getValues();

        DialogBuilder() {
        }

        /**
         * initDefaults runs before release, so the scope is released with a hidden flag present.
         */
        public DialogViewModel build() {
            this.viewModel.initDefaults(this.state);
            this.state.release();
            return this.viewModel;
        }

        public DialogBuilder setHidden(Boolean isHidden) {
            this.state.put(DialogDescriptor.IS_HIDDEN, isHidden);
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.state.put(DialogDescriptor.MESSAGE, message);
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.state.put(DialogDescriptor.TITLE, title);
            return this;
        }
    }
}
