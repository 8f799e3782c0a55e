/*
 * Stores the delivery-date component's state in a CallbackScope under the DeliveryDateFields keys
 * and implements the binding and lifecycle parts of DeliveryDateModel by delegating to that scope.
 * Reads go through getValue. Single writes go through setValue. Batched writes go into an editor
 * from createEditor, either in init or through DeliveryDateModelBuilder, and each batch ends when
 * the editor is released. The ObserverRegistry built in the constructor feeds the scope's change
 * stream to data-binding property callbacks. Equality and hashing use only the scope.
 */
package app.checkout.delivery2;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.model4.Identifiable;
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

public abstract class DeliveryDateModelBase implements DeliveryDateModel {
    private final CallbackScope dataStore = new CallbackScope();
    private ObserverRegistry bindingHelper;

    /**
     * dataStore is assigned by its field initializer before this body runs, so getDefaultSource
     * can observe it here.
     */
    DeliveryDateModelBase() {
        this.bindingHelper = new ObserverRegistry(this, getDefaultSource());
    }

    /**
     * Wraps one editor. Each setter puts a value under its DeliveryDateFields key and returns the
     * builder for chaining. There is no setter for the selected date, which is written through
     * setSelectedShippingDate instead.
     */
    public static class DeliveryDateModelBuilder {
        private final ReleasableScope editor;

        DeliveryDateModelBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        /**
         * Ends the batch by releasing the editor taken from createEditor.
         */
        public void commit() {
            editor.release();
        }

        public DeliveryDateModelBuilder setChooseDayTitle(TextModel value) {
            editor.put(DeliveryDateFields.chooseDayTitleKey, value);
            return this;
        }

        public DeliveryDateModelBuilder setChosenDateNotAvailableMessage(TextModel value) {
            editor.put(DeliveryDateFields.chosenDateNotAvailableMessageKey, value);
            return this;
        }

        public DeliveryDateModelBuilder setIsHidden(Boolean value) {
            editor.put(DeliveryDateFields.isHiddenKey, value);
            return this;
        }

        public DeliveryDateModelBuilder setShippingDates(List<HomeDeliveryView> value) {
            editor.put(DeliveryDateFields.shippingDatesKey, value);
            return this;
        }
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> observedKeys) {
        return dataStore.observeChildren(observedKeys);
    }

    @Override
    public List<HomeDeliveryView> getShippingDates() {
        return getValue(DeliveryDateFields.shippingDatesKey);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindingHelper.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindingHelper.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Opens an editor, lets applyDefaults fill in missing values, then releases it. It returns
     * this so the call can be chained. DeliveryDateViewModel calls it from its constructor.
     */
    public DeliveryDateModelBase init() {
        ReleasableScope editor = createEditor();
        applyDefaults(editor);
        editor.release();
        return this;
    }

    @Override
    public synchronized void cancel() {
        dataStore.cancel();
    }

    /**
     * Compares only the backing scopes and ignores the ObserverRegistry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeliveryDateModelBase)) {
            return false;
        } else {
            DeliveryDateModelBase that = (DeliveryDateModelBase) o;
            return this.dataStore.equals(that.dataStore);
        }
    }

    /**
     * Writes isHidden only when the editor holds no value for it, so a value already put in the
     * same editor is kept. The false default is read from the one-entry map {value: FALSE} through
     * BooleanAdapter.
     */
    public void applyDefaults(ReleasableScope editor) {
        ParameterizedKey<Boolean> key = DeliveryDateFields.isHiddenKey;
        if (editor.getValue(key) == null) {
            Map source = MapBuilder.builder().put("value", Boolean.FALSE).build();
            editor.put(key, new BooleanAdapter().read(Boolean.class, source));
        }
    }

    @Override
    public int hashCode() {
        // Uses the same scope as equals, so equal models hash alike.
        return dataStore.hashCode();
    }

    @Override
    public TextModel getChosenDateNotAvailableMessage() {
        return getValue(DeliveryDateFields.chosenDateNotAvailableMessageKey);
    }

    @Override
    public Boolean isHidden() {
        return getValue(DeliveryDateFields.isHiddenKey);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return dataStore.getValue(key);
    }

    @Override
    public TextModel getChooseDayTitle() {
        return getValue(DeliveryDateFields.chooseDayTitleKey);
    }

    public Identifiable getSelectedShippingDate() {
        return getValue(DeliveryDateFields.selectedShippingDateKey);
    }

    public DeliveryDateModelBuilder newBuilder() {
        return new DeliveryDateModelBuilder(createEditor());
    }

    /**
     * DeliveryDateViewModel passes this to each of its doOnNext subscriptions.
     */
    public CompositeCancellable getDataSource() {
        return dataStore.getDisposables();
    }

    public Observable<ScopeContext> getDefaultSource() {
        return dataStore.observe();
    }

    public void setSelectedShippingDate(Identifiable value) {
        setValue(DeliveryDateFields.selectedShippingDateKey, value);
    }

    @Override
    public final void retain() {
        dataStore.retain();
    }

    /**
     * Writes straight into the scope, outside any editor batch.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        dataStore.putValue(key, value);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return dataStore.observeValue(key);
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
