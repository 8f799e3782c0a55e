/*
 * Holds a remotely loaded image's URL, placeholder, scale type, loader listener, tap callback and
 * two flags as keyed values in one CallbackScope, and implements the ImageItemBase getters by
 * reading those keys. The Builder writes into a child scope of the store, and build fills missing
 * flags before releasing that scope. setTap, setImageLoaderListener and setHidden change values
 * after construction by writing straight to the store through setValue. Data-binding callbacks
 * pass through an ObserverRegistry built over the store's observable, and equality and hashing
 * depend only on the store.
 */
package app.ui.form;

import app.binding.ObserverRegistry;
import app.click.ClickCallback;
import app.data.adapters.BooleanAdapter;
import app.model.ImageScaleType;
import app.product2.Activatable;
import app.scope.CallbackScope;
import app.images.ImageSource;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class ImageItem extends ImageItemBase {

    public static class Builder {
        private final ImageItem item = new ImageItem();

        private final ReleasableScope values = item.createValues();

        Builder() {
        }

        public ImageItem build() {
            // This must come before release, because defaults are written into the builder's scope
            // and fill only keys still null, which isUseCurrentImageAsPlaceholder relies on.
            item.applyDefaults(this.values);
            values.release();
            return this.item;
        }
        public Builder withImageLoaderListener(Activatable imageLoaderListener) {
            this.values.put(ImageItemProperties.imageLoaderListener, imageLoaderListener);

            return this;
        }

        public Builder withImageURL(String imageURL) {
            this.values.put(ImageItemProperties.imageURL, imageURL);

            return this;
        }

        public Builder withHidden(Boolean hidden) {
            this.values.put(ImageItemProperties.hidden, hidden);

            return this;
        }

        public Builder withPlaceholderImage(ImageSource placeholderImage) {
            this.values.put(ImageItemProperties.placeholderImage, placeholderImage);

            return this;
        }

        public Builder withScaleType(ImageScaleType scaleType) {
            this.values.put(ImageItemProperties.scaleType, scaleType);

            return this;
        }

        public Builder withTap(ClickCallback<Object> tap) {
            this.values.put(ImageItemProperties.tap, tap);

            return this;
        }

        public Builder withUseCurrentImageAsPlaceholder(boolean useCurrentImageAsPlaceholder) {
            // The primitive argument is boxed on the way in, so this key is never stored as null
            // through the builder.
            this.values.put(ImageItemProperties.useCurrentImageAsPlaceholder, useCurrentImageAsPlaceholder);

            return this;
        }
    }

    /**
     * Initialized before the constructor body runs, which lets the constructor call getObservable.
     */
    private final CallbackScope propertyStore = new CallbackScope();

    public static Builder builder() {
        return new Builder();
    }

    ImageItem() {
        this.binder = new ObserverRegistry(this, this.getObservable());
    }

    private ObserverRegistry binder;

    public void setTap(ClickCallback<Object> tap) {
        this.setValue(ImageItemProperties.tap, tap);
    }

    /**
     * Writes into the item's own store with putValue, not into a builder's child scope. setTap,
     * setImageLoaderListener and setHidden all go through here.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        this.propertyStore.putValue(key, value);
    }

    public synchronized ReleasableScope createValues() {
        return this.propertyStore.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return this.propertyStore.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.binder.removeOnPropertyChangedCallback(listener);
    }

    /**
     * The tap key serves as the node's source.
     */
    @Override
    public ClickCallback<Object> source() {
        return this.getProperty(ImageItemProperties.tap);
    }

    @Override
    public String getImageURL() {
        return this.getProperty(ImageItemProperties.imageURL);
    }

    @Override
    public ImageSource getPlaceholderImage() {
        return this.getProperty(ImageItemProperties.placeholderImage);
    }

    @Override
    public ImageScaleType getScaleType() {
        return this.getProperty(ImageItemProperties.scaleType);
    }

    @Override
    public Activatable getImageLoaderListener() {
        return this.getProperty(ImageItemProperties.imageLoaderListener);
    }

    @Override
    public boolean isUseCurrentImageAsPlaceholder() {
        // Unboxes the stored Boolean, so it depends on build having stored a default; a null value
        // here would throw NullPointerException.
        return this.getProperty(ImageItemProperties.useCurrentImageAsPlaceholder).booleanValue();
    }

    @Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

    /**
     * Equal only to another ImageItem whose store is equal, which matches hashCode, since it reads
     * the same store.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof ImageItem)) return false;

        ImageItem thatItem = (ImageItem) that;
        return this.propertyStore.equals(thatItem.propertyStore);
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(ImageItemProperties.hidden);
    }

    /**
     * Gives useCurrentImageAsPlaceholder and hidden a default built by BooleanAdapter from FALSE
     * when values holds null for them. Other keys, such as imageURL and scaleType, get no default.
     */
    public void applyDefaults(ReleasableScope values) {
        {
            ParameterizedKey scopeKey = ImageItemProperties.useCurrentImageAsPlaceholder;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(boolean.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = ImageItemProperties.hidden;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }
    }

	public <T> T getProperty(ScopeKey<T> key) {
        return this.propertyStore.getValue(key);
    }

	@Override
    public final void retain() {
        this.propertyStore.retain();
    }

	public Observable<ScopeContext> getObservable() {
        return this.propertyStore.observe();
    }

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.propertyStore.observeValue(key);
    }

	public void setImageLoaderListener(Activatable imageLoaderListener) {
        this.setValue(ImageItemProperties.imageLoaderListener, imageLoaderListener);
    }

	@Override
    public final void release() {
        this.propertyStore.release();
    }

	public void setHidden(Boolean hidden) {
        this.setValue(ImageItemProperties.hidden, hidden);
    }
}
