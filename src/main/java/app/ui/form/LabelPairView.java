/*
 * Stores a title label, a value label and a hidden flag in a CallbackScope keyed by
 * LabelPairProperties, and serves them as a LabelPair item model. Initial values go through
 * LabelPairBuilder into a child scope, which build fills with the hidden default and then
 * releases. After that, the public setters write straight into the store with putValue.
 * Observation, lifecycle calls and equality all delegate to the store. Data-binding callbacks are
 * handled by an ObserverRegistry built over the store's observable.
 */
package app.ui.form;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

public class LabelPairView implements LabelPair {

    private final CallbackScope store;
    private ObserverRegistry binder;

    public static LabelPairBuilder builder() {
        return new LabelPairBuilder();
    }

    /**
     * Package-private, so instances come from builder(). The store is assigned first because
     * createObservable, which is used to build binder, reads it.
     */
    LabelPairView() {
        store = new CallbackScope();
        binder = new ObserverRegistry(this, createObservable());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public TextModel getTitleLabel() {
        return getValue(LabelPairProperties.TITLE_LABEL);
    }

    /**
     * Puts false under IS_HIDDEN only when the scope has no value there. An explicit hidden(true)
     * survives, while hidden(null) gets the default.
     */
    public void applyDefaults(ReleasableScope releasableScope) {
        if (releasableScope.getValue(LabelPairProperties.IS_HIDDEN) == null) {
            releasableScope.put(LabelPairProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
    }

    @Override
    public TextModel getValueLabel() {
        return getValue(LabelPairProperties.VALUE_LABEL);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    /**
     * Equality and hashCode both defer to the store, which keeps the two consistent with each
     * other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelPairView)) {
            return false;
        }
        LabelPairView labelPairView = (LabelPairView) obj;
        return store.equals(labelPairView.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(LabelPairProperties.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return store.observe();
    }

    public void setHidden(Boolean isHidden) {
        setValue(LabelPairProperties.IS_HIDDEN, isHidden);
    }

    public void setTitleLabel(TextModel titleLabel) {
        setValue(LabelPairProperties.TITLE_LABEL, titleLabel);
    }

    public void setValueLabel(TextModel valueLabel) {
        setValue(LabelPairProperties.VALUE_LABEL, valueLabel);
    }

    /**
     * Unlike the builder, which puts values into the child scope, this writes directly to the
     * store. setHidden, setTitleLabel and setValueLabel all route through here.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    /**
     * Returns the store's child scope, created on the first call. It is synchronized on this view,
     * the same lock cancel holds.
     */
    public synchronized ReleasableScope getPropertyMap() {
        return store.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public final void release() {
        store.release();
    }

    public static class LabelPairBuilder {

        private final LabelPairView view;
        private final ReleasableScope scope;


        LabelPairBuilder() {
            view = new LabelPairView();
            scope = view.getPropertyMap();
        }

        /**
         * Defaults go into the scope before it is released. A builder setter called after build
         * would still call put on that released scope.
         */
        public LabelPairView build() {
            view.applyDefaults(scope);
            scope.release();
            return view;
        }

        public LabelPairBuilder hidden(Boolean isHidden) {
            scope.put(LabelPairProperties.IS_HIDDEN, isHidden);
            return this;
        }

        public LabelPairBuilder titleLabel(TextModel titleLabel) {
            scope.put(LabelPairProperties.TITLE_LABEL, titleLabel);
            return this;
        }

        public LabelPairBuilder valueLabel(TextModel valueLabel) {
            scope.put(LabelPairProperties.VALUE_LABEL, valueLabel);
            return this;
        }
    }
}
