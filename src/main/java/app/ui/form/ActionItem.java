/*
 * Holds the state of a tappable, selectable action (title, images, tap callback and three flags)
 * as typed key/value pairs in one CallbackScope, and each getter reads its value by key. The
 * nested Builder writes values into a child scope of that store; build then fills unset flags with
 * defaults and releases the scope. Data-binding callbacks are registered with an ObserverRegistry
 * built over the store's observable. Equality and hash code come from the store alone, and retain,
 * release and cancel pass straight to it.
 */
package app.ui.form;

import app.binding.ObserverRegistry;
import app.click.ClickCallback;
import app.data.adapters.BooleanAdapter;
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

public class ActionItem implements SelectableActionModel {

    public static class Builder {
        private final ActionItem item = new ActionItem();

        /**
         * This is initialized after item, in declaration order, so the child scope is taken from
         * an item that is already constructed, and every with-method writes into it.
         */
        private final ReleasableScope values = item.createValues();

        Builder() {
        }

        public ActionItem build() {
            // Defaults are written into this same scope before it is released, so they only fill
            // keys the caller left unset or set to null; for example, withHidden(null) still ends
            // up with the FALSE default.
            item.applyDefaults(this.values);
            values.release();
            return this.item;
        }
        public Builder withImageResource(ImageSource imageResource) {
            this.values.put(ActionItemProperties.imageResource, imageResource);

            return this;
        }

        public Builder withHidden(Boolean hidden) {
            this.values.put(ActionItemProperties.hidden, hidden);

            return this;
        }

        public Builder withTap(ClickCallback<Object> tap) {
            this.values.put(ActionItemProperties.tap, tap);

            return this;
        }

        public Builder withTitle(String title) {
            this.values.put(ActionItemProperties.title, title);

            return this;
        }

        public Builder withEnabled(Boolean enabled) {
            this.values.put(ActionItemProperties.enabled, enabled);

            return this;
        }
    }

    /**
     * Every getter, observe method, equals and hashCode read this store. It has a field
     * initializer, which runs before the constructor body calls getObservable.
     */
    private final CallbackScope propertyStore = new CallbackScope();

    public static Builder builder() {
        return new Builder();
    }

    ActionItem() {
        // The add and remove callback methods below delegate to this registry, which is built over
        // the store's observable.
        this.binder = new ObserverRegistry(this, this.getObservable());
    }

    private ObserverRegistry binder;

    @Override
    public Boolean isSelected() {
        return this.getProperty(ActionItemProperties.selected);
    }

    @Override
    public ImageSource getImageResource() {
        return this.getProperty(ActionItemProperties.imageResource);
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

    @Override
    public ClickCallback<Object> getTap() {
        return this.getProperty(ActionItemProperties.tap);
    }

    /**
     * Fills selected, enabled and hidden only where values holds null. Each default is built by
     * BooleanAdapter from a map whose "value" entry is a literal Boolean: selected FALSE, enabled
     * TRUE, hidden FALSE. Values set through the builder are kept as they are.
     */
    public void applyDefaults(ReleasableScope values) {
        {
            ParameterizedKey scopeKey = ActionItemProperties.selected;
			// A null from getValue counts as unset, whether the key was never put or was put with
			// null.
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = ActionItemProperties.enabled;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.TRUE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }

        {
            ParameterizedKey scopeKey = ActionItemProperties.hidden;
			if (values.getValue(scopeKey) == null) {
                Map params = MapBuilder.builder().put("value", Boolean.FALSE).build();
                values.put(scopeKey, new BooleanAdapter().read(Boolean.class, params));
            }
        }
    }

    @Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

    /**
     * Two items are equal when their stores are equal under CallbackScope.equals, not by identity;
     * hashCode uses the same store, so the two agree.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof ActionItem)) return false;

        ActionItem thatItem = (ActionItem) that;
        return this.propertyStore.equals(thatItem.propertyStore);
    }

    @Override
    public String getTitle() {
        return this.getProperty(ActionItemProperties.title);
    }

    /**
     * No builder method puts this key, so a built item holds here only what other code writes into
     * the store.
     */
    @Override
    public ImageSource getBackgroundImageResource() {
        return this.getProperty(ActionItemProperties.backgroundImageResource);
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return this.getProperty(ActionItemProperties.enabled);
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(ActionItemProperties.hidden);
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
