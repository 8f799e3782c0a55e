/*
 * Stores the PaymentSource values in a CallbackScope keyed by InspirePointsPaymentModel keys.
 * Payment info goes under the checkbox key, the default action under the info label, and the
 * action under the available-points label. Each value can be written singly through its setter, or
 * in one batch through PaymentSourceEditor, whose commit releases the child scope from dataEditor.
 * Lifecycle calls, the data stream and equality all delegate to the store, and an ObserverRegistry
 * on that stream takes the data-binding callbacks.
 */
package app.payment;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.fields.FieldState;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

public abstract class PaymentSourceBase implements PaymentSource {
    private final CallbackScope dataStore = new CallbackScope();

    /**
     * Initializers run top to bottom, so dataStore must be declared above this field for
     * dataStream() to see it.
     */
    private ObserverRegistry bindingHelper = new ObserverRegistry(this, dataStream());

    PaymentSourceBase() {
    }

    @Override
    public final void retain() {
        this.dataStore.retain();
    }

    @Override
    public final void release() {
        this.dataStore.release();
    }

    public Observable<ScopeContext> dataStream() {
        return this.dataStore.observe();
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.dataStore.getValue(key);
    }

    public <T> void putValue(ScopeKey<T> key, T value) {
        this.dataStore.putValue(key, value);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.dataStore.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return this.dataStore.observeChildren(keys);
    }

    /**
     * Synchronized on this instance together with cancel, so the two cannot run at the same time.
     */
    public synchronized ReleasableScope dataEditor() {
        return this.dataStore.getOrCreateChildScope();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.bindingHelper.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.bindingHelper.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public Boolean isHidden() {
        return getValue(InspirePointsPaymentModel.IS_HIDDEN);
    }

    public void setHidden(Boolean hidden) {
        putValue(InspirePointsPaymentModel.IS_HIDDEN, hidden);
    }

    @Override
    public FieldState getPaymentInfo() {
        return getValue(InspirePointsPaymentModel.PAY_WITH_INSPIRE_POINTS_CHECKBOX);
    }

    /**
     * Writes straight into the store, outside any editor batch.
     */
    public void setPaymentInfo(FieldState paymentInfo) {
        putValue(InspirePointsPaymentModel.PAY_WITH_INSPIRE_POINTS_CHECKBOX, paymentInfo);
    }

    @Override
    public TextModel getDefaultAction() {
        return getValue(InspirePointsPaymentModel.INFO_LABEL);
    }

    public void setDefaultAction(TextModel defaultAction) {
        putValue(InspirePointsPaymentModel.INFO_LABEL, defaultAction);
    }

    @Override
    public TextModel getAction() {
        return getValue(InspirePointsPaymentModel.INSPIRE_POINTS_AVAILABLE_LABEL);
    }

    public void setAction(TextModel action) {
        putValue(InspirePointsPaymentModel.INSPIRE_POINTS_AVAILABLE_LABEL, action);
    }

    public static class PaymentSourceEditor {
        private final ReleasableScope editor;

        PaymentSourceEditor(ReleasableScope editor) {
            this.editor = editor;
        }

        public PaymentSourceEditor setPaymentInfo(FieldState paymentInfo) {
            // Uses the same key as setPaymentInfo and getPaymentInfo. The getter, the direct
            // setter and the editor setter must agree on each key.
            this.editor.put(InspirePointsPaymentModel.PAY_WITH_INSPIRE_POINTS_CHECKBOX, paymentInfo);
            return this;
        }

        public PaymentSourceEditor setDefaultAction(TextModel defaultAction) {
            this.editor.put(InspirePointsPaymentModel.INFO_LABEL, defaultAction);
            return this;
        }

        public PaymentSourceEditor setAction(TextModel action) {
            this.editor.put(InspirePointsPaymentModel.INSPIRE_POINTS_AVAILABLE_LABEL, action);
            return this;
        }

        public void commit() {
            // Releasing the child scope ends the batch opened by edit.
            this.editor.release();
        }
    }

    public PaymentSourceEditor edit() {
        // InspirePointsPayment calls this once in its constructor to publish all three values
        // together.
        return new PaymentSourceEditor(dataEditor());
    }

    @Override
    public synchronized void cancel() {
        this.dataStore.cancel();
    }

    @Override
    public boolean equals(Object o) {
        // Only the stores decide equality, and hashCode uses the same store, so the two stay
        // consistent; subclasses are not told apart.
        if (this == o) return true;
        if (!(o instanceof PaymentSourceBase)) return false;
        PaymentSourceBase that = (PaymentSourceBase) o;
        return this.dataStore.equals(that.dataStore);
    }

    @Override
    public int hashCode() {
        return this.dataStore.hashCode();
    }
}
