/*
 * Stores a text-model title, an icon, an accessibility description, a tap callback and a hidden
 * flag as keyed values in one CallbackScope, and each getter reads its value by key. The nested
 * Builder puts values into a child scope of the store; build then applies the hidden default and
 * releases that scope. Data-binding callbacks go to an ObserverRegistry built over the store's
 * observable. Equality, hashing, retain, release and cancel all delegate to the store.
 */
package app.ui.form;

import app.binding.ObserverRegistry;
import app.click.ClickCallback;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;
import java.util.Map;

public class IconTitleItem implements IconTitleModel {

    public static class Builder {
        private final IconTitleItem item = new IconTitleItem();

        /**
         * This is taken from the item built on the line above, so the item exists before any
         * with-method writes to this child scope.
         */
        private final ReleasableScope values = item.createValues();

        Builder() {
        }

        public Builder withAccessibilityDescription(String description) {
            this.values.put(IconTitleProperties.accessibilityDescription, description);

            return this;
        }

        public IconTitleItem build() {
            // Defaults must be applied before release because they are written into this same
            // scope; a hidden value left unset or set to null becomes the FALSE default.
            item.applyDefaults(this.values);
            values.release();
            return this.item;
        }
        public Builder withIcon(BindableComponent icon) {
            this.values.put(IconTitleProperties.icon, icon);

            return this;
        }

        public Builder withHidden(Boolean hidden) {
            this.values.put(IconTitleProperties.hidden, hidden);

            return this;
        }

        public Builder withTap(ClickCallback<Object> tap) {
            this.values.put(IconTitleProperties.tap, tap);

            return this;
        }

        public Builder withTitle(TextModel title) {
            this.values.put(IconTitleProperties.title, title);

            return this;
        }
    }

    /**
     * Declared with an initializer, so it exists before the constructor body calls getObservable.
     */
    private final CallbackScope propertyStore = new CallbackScope();

    public static Builder builder() {
        return new Builder();
    }

    IconTitleItem() {
        this.binder = new ObserverRegistry(this, this.getObservable());
    }

    private ObserverRegistry binder;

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
     * The tap key serves as the node's source; this is the only place in the class that reads it.
     */
    @Override
    public ClickCallback<Object> source() {
        return this.getProperty(IconTitleProperties.tap);
    }

    /**
     * Only hidden gets a default, built by BooleanAdapter from a map with "value" set to FALSE.
     * The title, icon, description and tap stay as the builder left them.
     */
    public void applyDefaults(ReleasableScope values) {
        {
            ParameterizedKey scopeKey = IconTitleProperties.hidden;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }
    }

    @Override
    public BindableComponent getIcon() {
        return this.getProperty(IconTitleProperties.icon);
    }

    @Override
    public TextModel getTitle() {
        return this.getProperty(IconTitleProperties.title);
    }

    @Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

    /**
     * Equal when the two stores are equal; hashCode reads the same store, so both agree.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof IconTitleItem)) return false;

        IconTitleItem thatItem = (IconTitleItem) that;
        return this.propertyStore.equals(thatItem.propertyStore);
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(IconTitleProperties.hidden);
    }

	public <T> T getProperty(ScopeKey<T> key) {
        return this.propertyStore.getValue(key);
    }

	public Observable<ScopeContext> getObservable() {
        return this.propertyStore.observe();
    }

	public synchronized ReleasableScope createValues() {
        return this.propertyStore.getOrCreateChildScope();
    }

	@Override
    public final void retain() {
        this.propertyStore.retain();
    }

	@Override
	public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.propertyStore.observeValue(key);
    }

	@Override
    public final void release() {
        this.propertyStore.release();
    }
}
