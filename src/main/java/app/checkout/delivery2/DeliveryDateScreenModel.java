/*
 * Backs DeliveryDateScreen with a CallbackScope under HomeDeliveryProperties keys, in the same
 * pattern as DeliveryDateModelBase. Getters read the scope, single setters write it directly, and
 * DeliveryDateScreenBuilder batches writes into an editor that commit releases. init runs
 * applyDefaults inside an editor so that placeholderIsHidden and isHidden start as false when they
 * are unset. The ObserverRegistry forwards scope changes to data-binding callbacks. Equality and
 * hashing come from the scope alone.
 */
package app.checkout.delivery2;

import app.addressbook.AddressItemBase;
import app.address.ShippingAddress;
import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.dialog.DialogModel;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import checkout.NavigationRequest;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class DeliveryDateScreenModel extends DeliveryDateScreen {
    private final CallbackScope dataStore = new CallbackScope();
    private ObserverRegistry bindingHelper;

    /**
     * dataStore is already assigned by its field initializer when getDefaultSource is called here.
     */
    DeliveryDateScreenModel() {
        this.bindingHelper = new ObserverRegistry(this, getDefaultSource());
    }

    /**
     * The setter names differ from the keys they write. For example, setDayTitle writes
     * shippingAddressTitleLabel, which is the key getDayTitle reads.
     */
    public static class DeliveryDateScreenBuilder {
        private final ReleasableScope editor;

        DeliveryDateScreenBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        public void commit() {
            editor.release();
        }

        /**
         * Stored under changeAddressButton, which is the key getDetailsModel reads.
         */
        public DeliveryDateScreenBuilder setDetailsModel(RowModel value) {
            editor.put(HomeDeliveryProperties.changeAddressButton, value);
            return this;
        }

        /**
         * Stored under chooseDayViewModel, which is the key getDateModel reads.
         */
        public DeliveryDateScreenBuilder setDateModel(DeliveryDateModel value) {
            editor.put(HomeDeliveryProperties.chooseDayViewModel, value);
            return this;
        }

        public DeliveryDateScreenBuilder setSummaryTitle(TextModel value) {
            editor.put(HomeDeliveryProperties.deliveryTimeLabel, value);
            return this;
        }

        /**
         * Stored under errorPage, which is the key getNavigator reads.
         */
        public DeliveryDateScreenBuilder setNavigator(DialogModel value) {
            editor.put(HomeDeliveryProperties.errorPage, value);
            return this;
        }

        /**
         * Stored under loadingIndicator, which is the key getViewState reads.
         */
        public DeliveryDateScreenBuilder setViewState(ItemModel value) {
            editor.put(HomeDeliveryProperties.loadingIndicator, value);
            return this;
        }

        /**
         * Writes the same key, placeholderIsHidden, as the model's own setLoading, and
         * applyDefaults sets it to false when it is missing.
         */
        public DeliveryDateScreenBuilder setLoading(Boolean value) {
            editor.put(HomeDeliveryProperties.placeholderIsHidden, value);
            return this;
        }

        public DeliveryDateScreenBuilder setDayTitle(TextModel value) {
            editor.put(HomeDeliveryProperties.shippingAddressTitleLabel, value);
            return this;
        }

        public DeliveryDateScreenBuilder setChosenDateMessage(TextModel value) {
            editor.put(HomeDeliveryProperties.shippingCostTitleLabel, value);
            return this;
        }

        public DeliveryDateScreenBuilder setUnavailableMessage(TextModel value) {
            editor.put(HomeDeliveryProperties.shippingCostValueLabel, value);
            return this;
        }

        /**
         * Stored under title, which is the key getTitle reads.
         */
        public DeliveryDateScreenBuilder setTitle(String value) {
            editor.put(HomeDeliveryProperties.title, value);
            return this;
        }
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> observedKeys) {
        return dataStore.observeChildren(observedKeys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindingHelper.addOnPropertyChangedCallback(callback);
    }

    @Override
    public RowModel getDetailsModel() {
        return getValue(HomeDeliveryProperties.changeAddressButton);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindingHelper.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public NavigationRequest getPaymentModel() {
        return getValue(HomeDeliveryProperties.checkoutFlowContext);
    }

    @Override
    public DeliveryDateModel getDateModel() {
        return getValue(HomeDeliveryProperties.chooseDayViewModel);
    }

    /**
     * The constructor does not call this, so the defaults appear in the scope only after some
     * caller invokes init.
     */
    public DeliveryDateScreenModel init() {
        ReleasableScope editor = createEditor();
        applyDefaults(editor);
        editor.release();
        return this;
    }

    @Override
    public DialogModel getNavigator() {
        return getValue(HomeDeliveryProperties.errorPage);
    }

    /**
     * Reads shippingAddressSummary, the key that setDateSelector writes.
     */
    @Override
    public AddressItemBase getDateSelector() {
        return getValue(HomeDeliveryProperties.shippingAddressSummary);
    }

    @Override
    public synchronized void cancel() {
        dataStore.cancel();
    }

    @Override
    public TextModel getDayTitle() {
        return getValue(HomeDeliveryProperties.shippingAddressTitleLabel);
    }

    @Override
    public String getTitle() {
        return getValue(HomeDeliveryProperties.title);
    }

    /**
     * Reads the shippingAddress key, which no setter in this class writes.
     */
    public ShippingAddress getCheckoutState() {
        return getValue(HomeDeliveryProperties.shippingAddress);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeliveryDateScreenModel)) {
            return false;
        } else {
            DeliveryDateScreenModel that = (DeliveryDateScreenModel) o;
            return this.dataStore.equals(that.dataStore);
        }
    }

    @Override
    public ItemModel getViewState() {
        return getValue(HomeDeliveryProperties.loadingIndicator);
    }

    public Observable<ScopeContext> getDefaultSource() {
        return dataStore.observe();
    }

    public <T> T getValue(ScopeKey<T> key) {
        return dataStore.getValue(key);
    }

    /**
     * Writes directly, outside any editor. isHidden reads the same key back.
     */
    public void setIsHidden(Boolean value) {
        setValue(HomeDeliveryProperties.isHidden, value);
    }

    @Override
    public int hashCode() {
        return dataStore.hashCode();
    }

    /**
     * Writes placeholderIsHidden directly. The builder's setLoading writes the same key as part of
     * a batch.
     */
    public void setLoading(Boolean value) {
        setValue(HomeDeliveryProperties.placeholderIsHidden, value);
    }

    public void setDateSelector(AddressItemBase value) {
        setValue(HomeDeliveryProperties.shippingAddressSummary, value);
    }

    @Override
    public Boolean isHidden() {
        return getValue(HomeDeliveryProperties.isHidden);
    }

    public DeliveryDateScreenBuilder newBuilder() {
        return new DeliveryDateScreenBuilder(createEditor());
    }

    public CompositeCancellable getStorage() {
        return dataStore.getDisposables();
    }

    @Override
    public final void retain() {
        dataStore.retain();
    }

    public <T> void setValue(ScopeKey<T> key, T value) {
        dataStore.putValue(key, value);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return dataStore.observeValue(key);
    }

    /**
     * Only entries that are null in the editor are filled, so values put earlier in the same
     * editor survive. Both defaults are false, each read from a one-entry map through
     * BooleanAdapter.
     */
    public void applyDefaults(ReleasableScope editor) {
        ParameterizedKey<Boolean> key = HomeDeliveryProperties.placeholderIsHidden;
        if (editor.getValue(key) == null) {
            Map source = MapBuilder.builder().put("value", Boolean.FALSE).build();
            editor.put(key, new BooleanAdapter().read(Boolean.class, source));
        }
        ParameterizedKey<Boolean> isHiddenKey = HomeDeliveryProperties.isHidden;
        if (editor.getValue(isHiddenKey) == null) {
            Map source = MapBuilder.builder().put("value", Boolean.FALSE).build();
            editor.put(isHiddenKey, new BooleanAdapter().read(Boolean.class, source));
        }
    }

    /**
     * Synchronized on this, like cancel.
     */
    public synchronized ReleasableScope createEditor() {
        return dataStore.getOrCreateChildScope();
    }

    @Override
    public final void release() {
        dataStore.release();
    }
}
