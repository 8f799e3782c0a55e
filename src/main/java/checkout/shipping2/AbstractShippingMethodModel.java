/*
 * Property store behind a shipping-method row: each value lives in a CallbackScope under a
 * ShippingMethodFields key, and the getters and setters read and write that scope. An
 * ObserverRegistry turns the scope's change stream into data-binding property callbacks. Batch
 * changes go through beginEdit, which hands out a child scope; initialize and the editor returned
 * by builder write into it and release it when done. retain, release and cancel pass through to
 * the scope, while clear, show, hide and bind from ShippingMethodModel are left to subclasses.
 */
package checkout.shipping2;

import app.binding.ObserverRegistry;
import app.checkout.model.ShippingMethodBase;
import app.data.adapters.BooleanAdapter;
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

public abstract class AbstractShippingMethodModel implements ShippingMethodModel {
    private final CallbackScope store;

    private ObserverRegistry binding;

    AbstractShippingMethodModel() {
        this.store = new CallbackScope();
        // Must come after store is assigned, since getCallbacks reads store.
        this.binding = new ObserverRegistry(this, getCallbacks());
    }

    /**
     * Synchronized on this model; returns the store's child scope, creating it when needed.
     */
    public synchronized ReleasableScope beginEdit() {
        return store.getOrCreateChildScope();
    }

    @Override
    public ShippingMethodViewModel getSecondaryLabel() {
        // Labels are stored under keys whose names differ from the accessors: the secondary label
        // uses homeDeliveryChosenDate, the next step uses storeDelivery, the price uses
        // homeDelivery, the icon uses selectedShippingMethod and the subtext uses
        // shippingMethodTitle. Setters and the editor must use the same keys.
        return getProperty(ShippingMethodFields.homeDeliveryChosenDate);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public ShippingMethodBase getShippingMethodIcon() {
        return getProperty(ShippingMethodFields.selectedShippingMethod);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public ShippingMethodViewModel getNextStepLabel() {
        return getProperty(ShippingMethodFields.storeDelivery);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Opens an edit scope, fills defaults and releases it; without this call, hiddenFlag stays
     * unset until something writes it.
     */
    public AbstractShippingMethodModel initialize() {
        ReleasableScope editor = beginEdit();
        applyDefaults(editor);
        editor.release();
        return this;
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than getClass, so subclass instances compare equal whenever their
        // stores are equal.
        if (!(o instanceof AbstractShippingMethodModel)) {
            return false;
        }
        AbstractShippingMethodModel that = (AbstractShippingMethodModel) o;
        return store.equals(that.store);
    }

    /**
     * Sets hiddenFlag to false, read through BooleanAdapter from the map {"value": false}, only
     * when the editor has no value; an existing true stays true.
     */
    public void applyDefaults(ReleasableScope editor) {
        if (editor.getValue(ShippingMethodFields.hiddenFlag) == null) {
            Map data = MapBuilder.<String, Object>builder()
                    .put("value", false)
                    .build();
            editor.put(ShippingMethodFields.hiddenFlag, new BooleanAdapter().read(Boolean.class, data));
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(ShippingMethodFields.hiddenFlag);
    }

    /**
     * Reads the store directly, not any edit scope; setProperty likewise writes straight to the
     * store.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> getCallbacks() {
        return store.observe();
    }

    public void setPriceLabel(ShippingMethodViewModel priceLabel) {
        setProperty(ShippingMethodFields.homeDelivery, priceLabel);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    public void setSecondaryLabel(ShippingMethodViewModel secondaryLabel) {
        setProperty(ShippingMethodFields.homeDeliveryChosenDate, secondaryLabel);
    }

    public void setShippingMethodIcon(ShippingMethodBase shippingMethodIcon) {
        setProperty(ShippingMethodFields.selectedShippingMethod, shippingMethodIcon);
    }

    public void setNextStepLabel(ShippingMethodViewModel nextStepLabel) {
        setProperty(ShippingMethodFields.storeDelivery, nextStepLabel);
    }

    /**
     * Each call opens an edit scope; the caller must finish with apply, which releases it.
     */
    public AbstractShippingMethodModelEditor builder() {
        return new AbstractShippingMethodModelEditor(beginEdit());
    }

    @Override
    public ShippingMethodViewModel getPriceLabel() {
        return getProperty(ShippingMethodFields.homeDelivery);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    public CompositeCancellable getEvents() {
        return store.getDisposables();
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public TextModel getSubtextLabel() {
        return getProperty(ShippingMethodFields.shippingMethodTitle);
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    /**
     * Offers setters for four labels only; the icon and hiddenFlag are set through the model's own
     * setters or applyDefaults.
     */
    public static class AbstractShippingMethodModelEditor {
        private final ReleasableScope editor;

        AbstractShippingMethodModelEditor(ReleasableScope editor) {
            this.editor = editor;
        }

        public void apply() {
            editor.release();
        }

        public AbstractShippingMethodModelEditor priceLabel(ShippingMethodViewModel source) {
            editor.put(ShippingMethodFields.homeDelivery, source);
            return this;
        }

        public AbstractShippingMethodModelEditor secondaryLabel(ShippingMethodViewModel source) {
            editor.put(ShippingMethodFields.homeDeliveryChosenDate, source);
            return this;
        }

        public AbstractShippingMethodModelEditor subtextLabel(TextModel source) {
            editor.put(ShippingMethodFields.shippingMethodTitle, source);
            return this;
        }

        public AbstractShippingMethodModelEditor nextStepLabel(ShippingMethodViewModel source) {
            editor.put(ShippingMethodFields.storeDelivery, source);
            return this;
        }
    }
}
