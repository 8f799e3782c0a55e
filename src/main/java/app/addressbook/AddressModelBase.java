/*
 * Backs an address card model with a CallbackScope that stores each property value under an
 * AddressItemProperties key. Getters read from that scope. Observation and data-binding callbacks
 * go through it, or through the ObserverRegistry built on its observable. retain, release and
 * cancel are passed straight to it. Writes go through a child scope from getStateData:
 * applyDefaults and AddressModelBuilder each obtain one, put values into it and release it.
 */
package app.addressbook;

import app.binding.ObserverRegistry;
import app.data.adapters.ListAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class AddressModelBase extends AddressItemBase {
    private final CallbackScope state = new CallbackScope();
    /**
     * Must stay declared after state, because its initializer calls newObservable, which reads
     * state; in the other order state would still be null and the call would throw.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, newObservable());

    AddressModelBase() {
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
    public TextModel getAddressName() {
        return getProperty(AddressItemProperties.addressName);
    }

    @Override
    public RowModel getDeleteButton() {
        return getProperty(AddressItemProperties.deleteButton);
    }

    @Override
    public RowModel getEditButton() {
        return getProperty(AddressItemProperties.editButton);
    }

    @Override
    public TextModel getLongerDeliveryLabel() {
        return getProperty(AddressItemProperties.longerDeliveryLabel);
    }

    @Override
    public RowModel getShipHereButton() {
        return getProperty(AddressItemProperties.shipHereButton);
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    @Override
    public TextModel getStoreType() {
        return getProperty(AddressItemProperties.storeType);
    }

    @Override
    public String getTitle() {
        return getProperty(AddressItemProperties.title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressModelBase)) {
            return false;
        }
        // Two models are equal exactly when their CallbackScopes are equal, and hashCode follows
        // the same scope, so the pair stays consistent.
        return this.state.equals(((AddressModelBase) o).state);
    }

    /**
     * Obtains a child scope, fills missing defaults and releases it, then returns this so the call
     * can be chained after construction.
     */
    public AddressModelBase applyDefaults() {
        ReleasableScope stateData = getStateData();
        putDefaultAddressList(stateData);
        stateData.release();
        return this;
    }

    /**
     * Writes a default only when addressDetails has no value, so a list set earlier through the
     * builder is left as it is. The default is a map with nothing put into it, converted to a List
     * by ListAdapter. The raw key lets that Object be put without a cast.
     */
    public void putDefaultAddressList(ReleasableScope scope) {
        ParameterizedKey key = AddressItemProperties.addressDetails;
        Object obj = scope.getValue(key);
        if (obj == null) {
            obj = MapBuilder.builder().build();
            obj = new ListAdapter().read(List.class, (Map) obj);
            scope.put(key, obj);
        }
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return this.state.getValue(key);
    }

    public Observable<ScopeContext> newObservable() {
        return this.state.observe();
    }

    /**
     * Each call obtains a fresh child scope from getStateData; the builder's build is the call
     * that releases it.
     */
    public AddressModelBuilder newBuilder() {
        return new AddressModelBuilder(getStateData());
    }

    public CompositeCancellable getExecutor() {
        return this.state.getDisposables();
    }

    /**
     * Synchronized, like cancel, so concurrent callers obtain the child scope one at a time.
     */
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

    /**
     * Fluent writer over one released-on-build scope; each setter puts one AddressItemProperties
     * key and returns this for chaining.
     */
    public static class AddressModelBuilder {
        private final ReleasableScope state;

        AddressModelBuilder(ReleasableScope scope) {
            this.state = scope;
        }

        public AddressModelBuilder setAccessibilityDescription(String description) {
            this.state.put(AddressItemProperties.accessibilityDescription, description);
            return this;
        }

        public AddressModelBuilder setAddressDetails(List<TextModel> list) {
            this.state.put(AddressItemProperties.addressDetails, list);
            return this;
        }

        public AddressModelBuilder setDistanceLabel(TextModel distanceLabel) {
            this.state.put(AddressItemProperties.distanceLabel, distanceLabel);
            return this;
        }

        public AddressModelBuilder setAddressName(TextModel addressName) {
            this.state.put(AddressItemProperties.addressName, addressName);
            return this;
        }

        /**
         * Only releases the scope; nothing is returned, so the model is read afterwards through
         * its own getters.
         */
        public void build() {
            this.state.release();
        }

        public AddressModelBuilder setDeleteButton(RowModel rowModel) {
            this.state.put(AddressItemProperties.deleteButton, rowModel);
            return this;
        }

        public AddressModelBuilder setEditButton(RowModel rowModel) {
            this.state.put(AddressItemProperties.editButton, rowModel);
            return this;
        }

        public AddressModelBuilder setLongerDeliveryLabel(TextModel longerDeliveryLabel) {
            this.state.put(AddressItemProperties.longerDeliveryLabel, longerDeliveryLabel);
            return this;
        }

        public AddressModelBuilder setShipHereButton(RowModel rowModel) {
            this.state.put(AddressItemProperties.shipHereButton, rowModel);
            return this;
        }

        public AddressModelBuilder setStoreType(TextModel storeType) {
            this.state.put(AddressItemProperties.storeType, storeType);
            return this;
        }
    }
}
