/*
 * Holds an image's bindable properties, the image source and a hidden flag, in a CallbackScope
 * keyed by ImageComponentKeys. Reads and writes go straight to that scope. Data-binding callbacks
 * are served by an ObserverRegistry fed from the scope's change stream. The builder writes initial
 * values into a child scope, fills the hidden default and then releases that child scope. Retain,
 * release, cancel, equality and hashing all delegate to the scope.
 */
package app.ui.properties;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.images.ImageSource;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import java.util.List;

import reactive3.Observable;

public class ImageComponent implements BindableComponent {
    private final CallbackScope store = new CallbackScope();
    /**
     * Declared after store because createPropertyChannel reads store while fields initialize. With
     * the two fields swapped, store would still be null here.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, createPropertyChannel());

    /**
     * Package-private, so code outside the package gets components only through builder().
     */
    ImageComponent() {}

    public static ImageComponentBuilder builder() {
        return new ImageComponentBuilder();
    }

    @Override
    public ImageSource getImageResource() {
        return getProperty(ImageComponentKeys.IMAGE_RESOURCE);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Fills IS_HIDDEN only when the given scope has no value for it, so a value set with
     * withHidden is kept. Otherwise it stores what BooleanAdapter reads from a map whose "value"
     * entry is FALSE.
     */
    public void initDefaults(ReleasableScope scope) {
        if (scope.getValue(ImageComponentKeys.IS_HIDDEN) == null) {
            scope.put(ImageComponentKeys.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageComponent)) return false;

        ImageComponent that = (ImageComponent) o;
        // Two components are equal exactly when their stores are equal, which matches hashCode.
        return this.store.equals(that.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(ImageComponentKeys.IS_HIDDEN);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createPropertyChannel() {
        return store.observe();
    }

    public void setImageResource(ImageSource value) {
        setProperty(ImageComponentKeys.IMAGE_RESOURCE, value);
    }

    public void setIsHidden(Boolean value) {
        setProperty(ImageComponentKeys.IS_HIDDEN, value);
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    /**
     * Each builder takes its child scope here. This method and cancel are both synchronized on the
     * component, so the two never run at once.
     */
    public synchronized ReleasableScope getStore() {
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

    public static class ImageComponentBuilder {
        private final ImageComponent component = new ImageComponent();
        private final ReleasableScope propertyStore = component.getStore();

        ImageComponentBuilder() {}

        /**
         * initDefaults runs before the release so that the hidden default lands in the same child
         * scope as the builder's values.
         */
        public ImageComponent build() {
            component.initDefaults(propertyStore);
            propertyStore.release();
            return component;
        }

        public ImageComponentBuilder withImageResource(ImageSource value) {
            propertyStore.put(ImageComponentKeys.IMAGE_RESOURCE, value);
            return this;
        }

        public ImageComponentBuilder withHidden(Boolean value) {
            propertyStore.put(ImageComponentKeys.IS_HIDDEN, value);
            return this;
        }
    }
}
