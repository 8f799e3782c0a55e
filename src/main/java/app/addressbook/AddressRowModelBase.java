/*
 * Backs an address row with a CallbackScope whose values sit under ShippingBillingBindings keys.
 * Each getter reads one key, and AddressRowBuilder writes them through a child scope that build
 * releases. applyDefaults runs the putDefaults hook in such a scope. equals, hashCode,
 * observation, retain, release and cancel are all delegated to the same scope.
 */
package app.addressbook;

import app.binding.ObserverRegistry;
import app.fields.FormField;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;

import java.util.List;

public abstract class AddressRowModelBase extends AddressRowBase {
    private final CallbackScope state = new CallbackScope();
    /**
     * Kept after state so that newObservable runs with state already set.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, newObservable());

    AddressRowModelBase() {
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

    /**
     * Getters read these keys: primary label is billingFormProperty, delete button is
     * nextStepButtonProperty, secondary label is shippingFormProperty, action button is
     * loadingIndicatorProperty and title is titleProperty.
     */
    @Override
    public AddressFormViewModel getPrimaryLabel() {
        return getProperty(ShippingBillingBindings.billingFormProperty);
    }

    @Override
    public RowModel getDeleteButton() {
        return getProperty(ShippingBillingBindings.nextStepButtonProperty);
    }

    @Override
    public AddressFormViewModel getSecondaryLabel() {
        return getProperty(ShippingBillingBindings.shippingFormProperty);
    }

    @Override
    public ItemModel getActionButton() {
        return getProperty(ShippingBillingBindings.loadingIndicatorProperty);
    }

    @Override
    public String getTitle() {
        return getProperty(ShippingBillingBindings.titleProperty);
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    /**
     * Obtains a child scope, passes it to putDefaults and releases it, so defaults written by an
     * override land in one released scope.
     */
    public AddressRowModelBase applyDefaults() {
        ReleasableScope stateData = getStateData();
        putDefaults(stateData);
        stateData.release();
        return this;
    }

    /**
     * Writes nothing here; a subclass can override it to fill defaults.
     */
    public void putDefaults(ReleasableScope scope) {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AddressRowModelBase)) {
            return false;
        }
        return this.state.equals(((AddressRowModelBase) o).state);
    }

    public Observable<ScopeContext> newObservable() {
        return this.state.observe();
    }

    /**
     * Obtains a new child scope on each call; build on the returned builder releases it.
     */
    public AddressRowBuilder newBuilder() {
        return new AddressRowBuilder(getStateData());
    }

    @Override
    public int hashCode() {
        return this.state.hashCode();
    }

    public CompositeCancellable getExecutor() {
        return this.state.getDisposables();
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

    public <T> T getProperty(ScopeKey<T> key) {
        return this.state.getValue(key);
    }

    public static class AddressRowBuilder {
        private final ReleasableScope state;

        AddressRowBuilder(ReleasableScope scope) {
            this.state = scope;
        }

        /**
         * Releases the scope obtained in newBuilder and returns nothing.
         */
        public void build() {
            this.state.release();
        }

        /**
         * Despite its name this setter writes billingFormProperty, which getPrimaryLabel reads.
         */
        public AddressRowBuilder setStoreType(AddressFormViewModel addressFormViewModel) {
            this.state.put(ShippingBillingBindings.billingFormProperty, addressFormViewModel);
            return this;
        }

        public AddressRowBuilder setIcon(ItemModel itemModel) {
            this.state.put(ShippingBillingBindings.loadingIndicatorProperty, itemModel);
            return this;
        }

        public AddressRowBuilder setButton(RowModel rowModel) {
            this.state.put(ShippingBillingBindings.nextStepButtonProperty, rowModel);
            return this;
        }

        /**
         * Writes sameAddressProperty, a key that none of this class's getters read.
         */
        public AddressRowBuilder setOverlay(FormField formField) {
            this.state.put(ShippingBillingBindings.sameAddressProperty, formField);
            return this;
        }

        public AddressRowBuilder setSecondaryLabel(AddressFormViewModel addressFormViewModel) {
            this.state.put(ShippingBillingBindings.shippingFormProperty, addressFormViewModel);
            return this;
        }

        public AddressRowBuilder setTitle(String str) {
            this.state.put(ShippingBillingBindings.titleProperty, str);
            return this;
        }
    }
}
