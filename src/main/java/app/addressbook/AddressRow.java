/*
 * Implements an address book row as a CallbackScope of values under AddressRowProperties keys:
 * image, title, subtitle and hidden flag. Getters and setProperty read and write that scope
 * directly. AddressRowFactoryBuilder creates a row, writes values into its child scope, fills the
 * hidden default and releases the scope in build. Observation, data-binding callbacks, retain,
 * release and cancel all go through the same scope or its ObserverRegistry.
 */
package app.addressbook;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class AddressRow implements AddressRowModel {
    private final CallbackScope state = new CallbackScope();
    /**
     * Declared after state because its initializer reads state through newObservable.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, newObservable());

    AddressRow() {
    }

    /**
     * The constructor is package-private, so rows outside this package are made through this
     * builder.
     */
    public static AddressRowFactoryBuilder newBuilder() {
        return new AddressRowFactoryBuilder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.state.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public TextModel getTitleLabel() {
        return getProperty(AddressRowProperties.titleKey);
    }

    /**
     * Fills the hidden flag only when the scope holds no value for it. For example, a builder that
     * never calls setHidden leaves hiddenKey null, so the value read by BooleanAdapter from a map
     * with "value" set to false is stored. After setHidden(true) the value is non-null and is
     * kept.
     */
    public void applyDefaults(ReleasableScope scope) {
        ParameterizedKey key = AddressRowProperties.hiddenKey;
        Object obj = scope.getValue(key);
        if (obj == null) {
            obj = MapBuilder.builder().put("value", Boolean.valueOf(false)).build();
            obj = new BooleanAdapter().read(Boolean.class, (Map) obj);
            scope.put(key, obj);
        }
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressRow)) {
            return false;
        }
        return this.state.equals(((AddressRow) o).state);
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(AddressRowProperties.hiddenKey);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return this.state.getValue(key);
    }

    public Observable<ScopeContext> newObservable() {
        return this.state.observe();
    }

    @Override
    public TextModel getSubtitleLabel() {
        return getProperty(AddressRowProperties.subtitleKey);
    }

    /**
     * Writes through putValue on the row's own scope, not through a child scope, so no release is
     * needed afterwards.
     */
    public void setHidden(Boolean bool) {
        setProperty(AddressRowProperties.hiddenKey, bool);
    }

    @Override
    public BindableComponent getAddressBookImage() {
        return getProperty(AddressRowProperties.imageKey);
    }

    public <T> void setProperty(ScopeKey<T> key, T obj) {
        this.state.putValue(key, obj);
    }

    public synchronized ReleasableScope getStateData() {
        return this.state.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.state.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.state.observeValue(key);
    }

    @Override
    public final void release() {
        this.state.release();
    }

    public static class AddressRowFactoryBuilder {
        private final AddressRow row = new AddressRow();
        /**
         * Initialized after row, since it reads row's child scope; field initializers run in
         * declaration order.
         */
        private final ReleasableScope state = this.row.getStateData();

        AddressRowFactoryBuilder() {
        }

        public AddressRowFactoryBuilder setAddressBookImage(BindableComponent bindableComponent) {
            this.state.put(AddressRowProperties.imageKey, bindableComponent);
            return this;
        }

        /**
         * Defaults are applied before release so they land in the same child scope as the setters'
         * values. The same row instance the builder created is then returned.
         */
        public AddressRow build() {
            this.row.applyDefaults(this.state);
            this.state.release();
            return this.row;
        }

        public AddressRowFactoryBuilder setHidden(Boolean bool) {
            this.state.put(AddressRowProperties.hiddenKey, bool);
            return this;
        }

        public AddressRowFactoryBuilder setSubtitleLabel(TextModel textModel) {
            this.state.put(AddressRowProperties.subtitleKey, textModel);
            return this;
        }

        public AddressRowFactoryBuilder setTitleLabel(TextModel textModel) {
            this.state.put(AddressRowProperties.titleKey, textModel);
            return this;
        }
    }
}
