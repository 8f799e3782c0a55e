/*
 * Badge model whose image, loading indicator and hidden flag are kept in a CallbackScope and read
 * back through BadgeItemProperties keys. Values are written through BadgeItemBuilder, which puts
 * them into the child scope from getState, fills the hidden default in build and then releases
 * that scope. Equality, hashing, cancellation and retain/release all delegate to the scope, and
 * data-binding property callbacks go through an ObserverRegistry fed by the scope's observable.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ImageItemBase;
import app.util2.MapBuilder;
import item.ItemModel;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class BadgeItem implements Badge {

    private final CallbackScope scope = new CallbackScope();
    /**
     * Must stay declared after scope: field initialisers run in textual order, and
     * createObservable reads scope, which would still be null if this field came first.
     */
    private ObserverRegistry registry = new ObserverRegistry(this, createObservable());

    BadgeItem() {
    }

    public static BadgeItemBuilder builder() {
        return new BadgeItemBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return scope.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Writes the default only when isHidden is absent, so a hidden flag already put into state is
     * kept; the value comes from BooleanAdapter reading a one-entry map whose value key holds
     * FALSE.
     */
    public void initDefaults(ReleasableScope state) {
        if (state.getValue(BadgeItemProperties.isHidden) == null) {
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            state.put(BadgeItemProperties.isHidden, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    @Override
    public synchronized void cancel() {
        scope.cancel();
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal when their scopes are equal, which keeps equals consistent with
        // hashCode below.
        if (this == other) return true;
        if (!(other instanceof BadgeItem)) return false;
        BadgeItem that = (BadgeItem) other;
        return this.scope.equals(that.scope);
    }

    @Override
    public ImageItemBase getImage() {
        return getValue(BadgeItemProperties.image);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getValue(BadgeItemProperties.loadingIndicator);
    }

    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(BadgeItemProperties.isHidden);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return scope.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return scope.observe();
    }

    /**
     * Synchronized so concurrent callers reach getOrCreateChildScope one at a time.
     */
    public synchronized ReleasableScope getState() {
        return scope.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        scope.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return scope.observeValue(key);
    }

    @Override
    public final void release() {
        scope.release();
    }

    public static class BadgeItemBuilder {

        private final BadgeItem item = new BadgeItem();
        /**
         * Relies on item being initialised first by field order; this is the same state that build
         * fills with defaults and releases.
         */
        private final ReleasableScope state = item.getState();

        BadgeItemBuilder() {
        }

        /**
         * Defaults are applied before release so they go into the same state as the image and
         * loading indicator values.
         */
        public BadgeItem build() {
            item.initDefaults(state);
            state.release();
            return item;
        }

        public BadgeItemBuilder image(ImageItemBase image) {
            state.put(BadgeItemProperties.image, image);
            return this;
        }

        public BadgeItemBuilder loadingIndicator(ItemModel loadingIndicator) {
            state.put(BadgeItemProperties.loadingIndicator, loadingIndicator);
            return this;
        }

    }

}
