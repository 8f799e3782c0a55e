/*
 * A list-row model whose properties (title, images, tap action, and enabled, hidden and selected
 * flags) live in a CallbackScope keyed by the RowProperties keys. Getters read from that scope and
 * setters write to it. Data-binding callbacks go through an ObserverRegistry built on the scope's
 * state stream. Rows are created with Builder or changed in batches with RowEditor; both write
 * into the child store from getPropertyStore and call release to finish. Retain, release, cancel,
 * equals and hashCode all delegate to the same scope.
 */
package app.row;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.images.ImageSource;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import app.click.ClickAction;
import reactive3.Observable;

import java.util.List;

public class Row implements RowModel {
    /**
     * Backing store for every property. equals and hashCode compare this object, so two rows are
     * equal exactly when their scopes are equal.
     */
    private final CallbackScope delegate = new CallbackScope();
    private ObserverRegistry binder;
    Row() {
        // The registry is tied to the scope's observable state at construction, so data-binding
        // listeners added later follow changes to the delegate.
        binder = new ObserverRegistry(this, observeState());
    }

    /**
     * Collects initial values in the row's child property store; build fills any unset flags with
     * defaults and releases the store before returning the row.
     */
    public static class Builder {
        private final Row row;
        private final ReleasableScope properties;

        Builder() {
            row = new Row();
            properties = row.getPropertyStore();
        }
        public Row build() {
            // Defaults are written into the held store before it is released, and only for flags
            // the builder left unset, so builder values win.
            row.applyDefaults(properties);
            properties.release();
            return row;
        }
        public Builder setTitle(String value) {
            properties.put(RowProperties.TITLE, value);
            return this;
        }
        public Builder setImageResource(ImageSource value) {
            properties.put(RowProperties.IMAGE_RESOURCE, value);
            return this;
        }
        public Builder setBackgroundImageResource(ImageSource value) {
            properties.put(RowProperties.BACKGROUND_IMAGE_RESOURCE, value);
            return this;
        }
        public Builder setTap(ClickAction value) {
            properties.put(RowProperties.TAP, value);
            return this;
        }
        public Builder setEnabled(Boolean value) {
            properties.put(RowProperties.IS_ENABLED, value);
            return this;
        }
        public Builder setHidden(Boolean value) {
            properties.put(RowProperties.IS_HIDDEN, value);
            return this;
        }
    }

    public static Row.Builder builder() {
        return new Row.Builder();
    }

    @Override
    public String getTitle() {
        return getProperty(RowProperties.TITLE);
    }
    @Override
    public ImageSource getImageResource() {
        return getProperty(RowProperties.IMAGE_RESOURCE);
    }
    @Override
    public ImageSource getBackgroundImageResource() {
        return getProperty(RowProperties.BACKGROUND_IMAGE_RESOURCE);
    }
    @Override
    public Boolean isSelected() {
        return getProperty(RowProperties.IS_SELECTED);
    }
    @Override
    public ClickAction getTap() {
        return getProperty(RowProperties.TAP);
    }
    @Override
    public Boolean isEnabled() {
        return getProperty(RowProperties.IS_ENABLED);
    }
    @Override
    public Boolean isHidden() {
        return getProperty(RowProperties.IS_HIDDEN);
    }
    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> children) {
        return delegate.observeChildren(children);
    }
    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return delegate.observeValue(key);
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
     * Generic read behind every getter; the value type comes from the key, so getTitle returns a
     * String without a cast.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return delegate.getValue(key);
    }
    public Observable<ScopeContext> observeState() {
        return delegate.observe();
    }

    /**
     * Writes straight to the delegate, unlike Builder and RowEditor, which go through the child
     * property store.
     */
    public <T> void setProperty(ScopeKey<T> key, T value) {
        delegate.putValue(key, value);
    }

    /**
     * Fills only the three Boolean flags, and only when the store has no value for them. Each
     * default is produced by a BooleanAdapter reading a one-entry map whose "value" entry holds
     * the literal: selected false, enabled true, hidden false.
     */
    public void applyDefaults(ReleasableScope properties) {
        if (properties.getValue(RowProperties.IS_SELECTED) == null) {
            properties.put(RowProperties.IS_SELECTED, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
        if (properties.getValue(RowProperties.IS_ENABLED) == null) {
            properties.put(RowProperties.IS_ENABLED, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", true).build()));
        }
        if (properties.getValue(RowProperties.IS_HIDDEN) == null) {
            properties.put(RowProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
    }
    /**
     * Starts a batch edit on the child store from getPropertyStore; the editor's apply releases
     * that store.
     */
    public RowEditor edit() {
        return new RowEditor(this.getPropertyStore());
    }
    public void setTitle(String value) {
        setProperty(RowProperties.TITLE, value);
    }
    public void setEnabled(Boolean value) {
        setProperty(RowProperties.IS_ENABLED, value);
    }
    public void setHidden(Boolean value) {
        setProperty(RowProperties.IS_HIDDEN, value);
    }
    public void setTap(ClickAction value) {
        setProperty(RowProperties.TAP, value);
    }

    /**
     * Chained setters for the title, hidden flag and tap action only; unlike Builder it applies no
     * defaults.
     */
    public static class RowEditor {
        private final ReleasableScope properties;
        RowEditor(ReleasableScope properties) {
            this.properties = properties;
        }

        public void apply() {
            properties.release();
        }
        public RowEditor setTap(ClickAction value) {
            properties.put(RowProperties.TAP, value);
            return this;
        }
        public RowEditor setHidden(Boolean value) {
            properties.put(RowProperties.IS_HIDDEN, value);
            return this;
        }
        public RowEditor setTitle(String value) {
            properties.put(RowProperties.TITLE, value);
            return this;
        }
    }

    @Override
    public final void retain() {
        delegate.retain();
    }

    @Override
    public final void release() {
        delegate.release();
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    /**
     * Synchronized so that concurrent callers do not race inside getOrCreateChildScope.
     */
    public synchronized ReleasableScope getPropertyStore() {
        return delegate.getOrCreateChildScope();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Row)) return false;
        Row that = (Row) o;
        return delegate.equals(that.delegate);
    }
    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
