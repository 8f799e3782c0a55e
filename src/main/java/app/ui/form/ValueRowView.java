/*
 * Keeps a row's title label, value label, icon, tap action and hidden flag in a CallbackScope
 * keyed by ValueRowProperties, and serves them as a ValueRow item model. The class has no public
 * setters; values are set on ValueRowBuilder. The builder writes into a child scope of the store,
 * fills the hidden default and releases the scope in build. Observation, lifecycle and equality
 * delegate to the store. Data-binding callbacks go to an ObserverRegistry built over the store's
 * observable.
 */
package app.ui.form;

import app.click.ClickAction;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

public class ValueRowView implements ValueRow {

    /**
     * Holds every property value; getters, observation, lifecycle calls, equals and hashCode all
     * go to it.
     */
    private final CallbackScope store;
    private ObserverRegistry binder;

    public static ValueRowBuilder builder() {
        return new ValueRowBuilder();
    }

    /**
     * Package-private, so rows come from builder(). The store is created before binder because
     * createObservable reads it.
     */
    ValueRowView() {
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
        return getValue(ValueRowProperties.TITLE_LABEL);
    }

    /**
     * Returns the stored action without invoking it; nothing in this class runs it.
     */
    @Override
    public ClickAction getTap() {
        return getValue(ValueRowProperties.TAP);
    }

    /**
     * Sets IS_HIDDEN to false only when the scope has no value there. For example, hidden(true)
     * stays true, while a builder that never called hidden ends with false.
     */
    public void applyDefaults(ReleasableScope releasableScope) {
        if (releasableScope.getValue(ValueRowProperties.IS_HIDDEN) == null) {
            releasableScope.put(ValueRowProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
    }

    /**
     * Synchronized on this row, sharing the lock with getPropertyMap.
     */
    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    /**
     * Checks identity first, then treats any non-ValueRowView as unequal, then lets equality of
     * the two stores decide; hashCode mirrors this.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueRowView)) {
            return false;
        }
        ValueRowView valueRowView = (ValueRowView) obj;
        return store.equals(valueRowView.store);
    }

    @Override
    public TextModel getValueLabel() {
        return getValue(ValueRowProperties.VALUE_LABEL);
    }

    @Override
    public BindableComponent getIcon() {
        return getValue(ValueRowProperties.ICON);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ValueRowProperties.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return store.observe();
    }

    /**
     * Returns the store's child scope, creating it on the first call; the builder takes it once,
     * in its constructor.
     */
    public synchronized ReleasableScope getPropertyMap() {
        return store.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public final void release() {
        store.release();
    }

    public static class ValueRowBuilder {

        private final ValueRowView view;
        private final ReleasableScope scope;


        ValueRowBuilder() {
            view = new ValueRowView();
            scope = view.getPropertyMap();
        }

        /**
         * Applies defaults into the builder's scope and only then releases it. The same view is
         * returned each time, so calling build twice releases the scope twice.
         */
        public ValueRowView build() {
            this.view.applyDefaults(this.scope);
            this.scope.release();
            return view;
        }

        public ValueRowBuilder icon(BindableComponent icon) {
            scope.put(ValueRowProperties.ICON, icon);
            return this;
        }

        public ValueRowBuilder hidden(Boolean isHidden) {
            scope.put(ValueRowProperties.IS_HIDDEN, isHidden);
            return this;
        }

        public ValueRowBuilder tap(ClickAction tap) {
            scope.put(ValueRowProperties.TAP, tap);
            return this;
        }

        public ValueRowBuilder titleLabel(TextModel titleLabel) {
            scope.put(ValueRowProperties.TITLE_LABEL, titleLabel);
            return this;
        }

        public ValueRowBuilder valueLabel(TextModel valueLabel) {
            scope.put(ValueRowProperties.VALUE_LABEL, valueLabel);
            return this;
        }
    }

}
