/*
 * Holds an icon, a title and a hidden flag in a CallbackScope keyed by IconTitleViewProperties,
 * and serves them as an IconTitle item model. Values are written only through IconTitleBuilder,
 * which fills a child scope of the store, adds the hidden default and releases that scope in
 * build. Reads, per-key observation, child observation and the retain, release and cancel
 * lifecycle all delegate to the store. Data-binding callbacks go to an ObserverRegistry built over
 * the store's observable. Equality and hash code follow the store, not the view instance.
 */
package app.ui.form;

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

public class IconTitleView implements IconTitle {

    /**
     * Backs every property read, observation and lifecycle call of this view, and equals and
     * hashCode compare it too.
     */
    private final CallbackScope store;
    private ObserverRegistry binder;

    public static IconTitleBuilder builder() {
        return new IconTitleBuilder();
    }

    /**
     * Package-private, so instances come from builder(). The store must be assigned before binder,
     * because createObservable reads it.
     */
    IconTitleView() {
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

    /**
     * Fills IS_HIDDEN with false only when the scope holds no value there. So hidden(true) or
     * hidden(false) from the builder is kept, while no call or hidden(null) ends up false.
     */
    public void applyDefaults(ReleasableScope releasableScope) {
        if (releasableScope.getValue(IconTitleViewProperties.IS_HIDDEN) == null) {
            releasableScope.put(IconTitleViewProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconTitleView)) {
            return false;
        }
        IconTitleView iconTitleView = (IconTitleView) obj;
        return store.equals(iconTitleView.store);
    }

    @Override
    public BindableComponent getIcon() {
        return getValue(IconTitleViewProperties.ICON);
    }

    @Override
    public TextModel getTitle() {
        return getValue(IconTitleViewProperties.TITLE);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(IconTitleViewProperties.IS_HIDDEN);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return store.observe();
    }

    /**
     * Returns the store's child scope, creating it on first use. It is synchronized on this view,
     * which is the same lock cancel uses.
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

    public static class IconTitleBuilder {

        private final IconTitleView view;
        private final ReleasableScope scope;


        IconTitleBuilder() {
            view = new IconTitleView();
            scope = view.getPropertyMap();
        }

        /**
         * Defaults must be written before the scope is released, since they go into that same
         * scope.
         */
        public IconTitleView build() {
            this.view.applyDefaults(this.scope);
            this.scope.release();
            return view;
        }

        public IconTitleBuilder icon(BindableComponent icon) {
            scope.put(IconTitleViewProperties.ICON, icon);
            return this;
        }

        public IconTitleBuilder hidden(Boolean isHidden) {
            scope.put(IconTitleViewProperties.IS_HIDDEN, isHidden);
            return this;
        }

        public IconTitleBuilder title(TextModel title) {
            scope.put(IconTitleViewProperties.TITLE, title);
            return this;
        }
    }

}
