/*
 * Keeps an address form's state in a CallbackScope, keyed by FormProperties keys, and exposes it
 * through typed getters and setters. Reads go straight to the scope. Batch writes go through the
 * child scope from getProperties, either from initialize, which fills in missing defaults, or from
 * a PropertiesBuilder made by toBuilder; both release that child scope when they finish. An
 * ObserverRegistry fed by the scope's observe stream serves data-binding callbacks, and retain,
 * release and cancel pass on to the scope. Equality and hash code depend on the scope alone.
 */
package app.addressbook;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import app.fields.FormField;
import item.ItemModel;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class BaseAddressFormViewModel extends AddressFormViewModel {

    private final CallbackScope viewModelDelegate;
    private ObserverRegistry observableDelegate;

    /**
     * The scope must be created before the registry, because createPublisher reads
     * viewModelDelegate; with these two lines swapped it would find the field still null.
     */
    BaseAddressFormViewModel() {
        this.viewModelDelegate = new CallbackScope();
        observableDelegate = new ObserverRegistry(this, createPublisher());
    }

    /**
     * The primary button lives under the editButton key, the same key that
     * PropertiesBuilder.withNextStepButton writes.
     */
    @Override
    public RowModel getPrimaryButton() {
        return getProperty(FormProperties.editButton);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return viewModelDelegate.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        observableDelegate.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        observableDelegate.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public RowModel getSecondaryButton() {
        return getProperty(FormProperties.createButton);
    }

    @Override
    public TextModel getAddressSelection() {
        return getProperty(FormProperties.formTitle);
    }

    /**
     * Gets the child scope, fills in the defaults, then releases it, and returns this so the call
     * can be chained after construction.
     */
    public BaseAddressFormViewModel initialize() {
        final ReleasableScope properties = getProperties();
        applyDefaults(properties);
        properties.release();
        return this;
    }

    /**
     * Only keys that read as null are filled, so existing values are kept. formFields becomes the
     * list that ListAdapter reads from an empty map, and isHidden becomes what BooleanAdapter
     * reads from the map {"value": false}.
     */
    public void applyDefaults(ReleasableScope properties) {
        if (properties.getValue(FormProperties.formFields) == null) {
            final Map<String, Object> defaultFields = MapBuilder.<String, Object>builder().build();
            properties.put(FormProperties.formFields, new ListAdapter().read(List.class, defaultFields));
        }

        if (properties.getValue(FormProperties.isHidden) == null) {
            final Map<String, Object> defaultHidden = MapBuilder.<String, Object>builder().put("value", false).build();
            properties.put(FormProperties.isHidden, new BooleanAdapter().read(Boolean.class, defaultHidden));
        }
    }

    /**
     * Returns whatever the scope holds for the key; applyDefaults treats a null result from this
     * kind of read as unset.
     */
    public <T> T getProperty(ScopeKey<T> property) {
        return viewModelDelegate.getValue(property);
    }

    @Override
    public synchronized void cancel() {
        viewModelDelegate.cancel();
    }

    public Observable<ScopeContext> createPublisher() {
        return viewModelDelegate.observe();
    }

    @Override
    public String getTitle() {
        return getProperty(FormProperties.title);
    }

    /**
     * Two instances are equal only when their scopes are equal, and hashCode uses the same scope,
     * so equals and hashCode stay consistent.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BaseAddressFormViewModel)) {
            return false;
        }

        final BaseAddressFormViewModel that = (BaseAddressFormViewModel) other;
        return this.viewModelDelegate.equals(that.viewModelDelegate);
    }

    public void setAddressSelection(final TextModel selection) {
        setProperty(FormProperties.formTitle, selection);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getProperty(FormProperties.loadingIndicator);
    }

    public void setHidden(Boolean isHidden) {
        setProperty(FormProperties.isHidden, isHidden);
    }

    @Override
    public int hashCode() {
        return viewModelDelegate.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(FormProperties.isHidden);
    }

    /**
     * The builder writes into the child scope from getProperties and releases it only in apply, so
     * every chain has to end with apply.
     */
    public PropertiesBuilder toBuilder() {
        return new PropertiesBuilder(getProperties());
    }

    public CompositeCancellable getScheduler() {
        return viewModelDelegate.getDisposables();
    }

    /**
     * Writes straight to the scope, while the builder writes through the child scope.
     */
    public <T> void setProperty(ScopeKey<T> property, T value) {
        this.viewModelDelegate.putValue(property, value);
    }

    /**
     * Synchronized like cancel, so getting the child scope and cancelling do not interleave on the
     * same instance.
     */
    public synchronized ReleasableScope getProperties() {
        return viewModelDelegate.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        viewModelDelegate.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> property) {
        return viewModelDelegate.observeValue(property);
    }

    @Override
    public final void release() {
        viewModelDelegate.release();
    }

    /**
     * Chained setters over one child scope; each returns this, and apply releases the scope.
     * withNextStepButton fills the primary button, and withSameAddressOption fills the form field
     * list.
     */
    public static class PropertiesBuilder {
        private final ReleasableScope properties;

        PropertiesBuilder(ReleasableScope properties) {
            this.properties = properties;
        }

        public void apply() {
            properties.release();
        }

        public PropertiesBuilder withSecondaryButton(final RowModel secondaryButton) {
            properties.put(FormProperties.createButton, secondaryButton);
            return this;
        }

        public PropertiesBuilder withNextStepButton(final RowModel button) {
            properties.put(FormProperties.editButton, button);
            return this;
        }

        public PropertiesBuilder withSameAddressOption(final List<FormField> fields) {
            properties.put(FormProperties.formFields, fields);
            return this;
        }

        public PropertiesBuilder withAddressSelection(final TextModel selection) {
            properties.put(FormProperties.formTitle, selection);
            return this;
        }

        public PropertiesBuilder withLoadingIndicator(final ItemModel loadingIndicator) {
            properties.put(FormProperties.loadingIndicator, loadingIndicator);
            return this;
        }

        public PropertiesBuilder withTitle(String title) {
            properties.put(FormProperties.title, title);
            return this;
        }
    }
}
