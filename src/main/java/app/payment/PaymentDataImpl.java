/*
 * Backs every PaymentDataBase getter with a CallbackScope store keyed by CreditCardFormModel keys.
 * Reads go straight to the store. Writes go either through putValue or through a
 * PaymentDataEditor, which fills a child scope and releases it on commit. retain and release
 * forward to the store, and an ObserverRegistry built on the store's stream receives the
 * data-binding property callbacks. Equality and hashing also delegate to the store, so two
 * instances are equal exactly when their stores are.
 */
package app.payment;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import app.binding.ObserverRegistry;
import app.cameraui.FacePresenterBase;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.LabeledFieldModel;
import java.util.List;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

/**
 * One logical chunk of interface information.
 */
public abstract class PaymentDataImpl extends PaymentDataBase {

    /**
     * The single owner of all values; every getter, setter, editor and lifecycle call goes through
     * it.
     */
    private final CallbackScope dataStore = new CallbackScope();

    /**
     * Field initializers run in declaration order, so dataStore must stay above this line or
     * dataStream() would read a null store.
     */
    private ObserverRegistry bindingHelper = new ObserverRegistry(this, dataStream());

    PaymentDataImpl() {

    }

    /**
     * Start data aggregation.
     */
    @Override
    public final void retain() {
        this.dataStore.retain();
    }

    /**
     * Stop data aggregation.
     */
    @Override
    public final void release() {
        this.dataStore.release();
    }

    /**
     * Get the data stream for everything.
     */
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
     * Synchronized on this instance, like cancel, so opening an edit and cancelling cannot
     * interleave.
     */
    public synchronized ReleasableScope editScope() {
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

    /*
        -----------------------------------------------------------------------
        Property accessors
        -----------------------------------------------------------------------
    */

    public CompositeCancellable observeData() {
        return this.dataStore.getDisposables();
    }

    @Override
    public Boolean isHidden() {
        return getValue(CreditCardFormModel.IS_HIDDEN);
    }

    public void setHidden(Boolean hidden) {
        putValue(CreditCardFormModel.IS_HIDDEN, hidden);
    }

    @Override
    public boolean isEnabled() {
        // VALIDATE_FIELDS must hold a value before this is called, because the stored Boolean is
        // unboxed to boolean.
        return getValue(CreditCardFormModel.VALIDATE_FIELDS);

    }

    /*
        -----------------------------------------------------------------------
        Binding accessors
        -----------------------------------------------------------------------
    */

    @Override
    public LabeledFieldModel getPrimaryLabel() {
        // The labels map to text field keys: primary to expiry date, secondary to name, tertiary
        // to number and quaternary to security code. The actions use the matching label keys, and
        // the status uses CREDIT_CARD.
        return getValue(CreditCardFormModel.CREDIT_CARD_EXPIRY_DATE_TEXT_FIELD);
    }

    @Override
    public LabeledFieldModel getSecondaryLabel() {
        return getValue(CreditCardFormModel.CREDIT_CARD_NAME_TEXT_FIELD);
    }

    @Override
    public LabeledFieldModel getTertiaryLabel() {
        return getValue(CreditCardFormModel.CREDIT_CARD_NUMBER_TEXT_FIELD);
    }

    @Override
    public FacePresenterBase getPaymentStatus() {
        return getValue(CreditCardFormModel.CREDIT_CARD);
    }

    @Override
    public TextModel getPrimaryAction() {
        return getValue(CreditCardFormModel.CREDIT_CARD_EXPIRY_DATE_LABEL);
    }

    @Override
    public TextModel getSecondaryAction() {
        return getValue(CreditCardFormModel.CREDIT_CARD_NAME_LABEL);
    }

    @Override
    public TextModel getTertiaryAction() {
        return getValue(CreditCardFormModel.CREDIT_CARD_NUMBER_LABEL);
    }

    @Override
    public TextModel getQuaternaryAction() {
        return getValue(CreditCardFormModel.CREDIT_CARD_SECURITY_CODE_LABEL);
    }

    @Override
    public LabeledFieldModel getQuaternaryLabel() {
        return getValue(CreditCardFormModel.CREDIT_CARD_SECURITY_CODE_TEXT_FIELD);
    }

    /**
     * Batches writes into one child scope. Each setter puts a key and returns the editor for
     * chaining, and commit releases the scope.
     */
    public static class PaymentDataEditor {
        private final ReleasableScope editor;

        PaymentDataEditor(ReleasableScope editor) {
            this.editor = editor;
        }

        public PaymentDataEditor setPrimaryLabel(LabeledFieldModel primaryLabel) {
            // Each setter writes the same key that the matching getter reads, so renaming a key
            // means changing both sides.
            this.editor.put(CreditCardFormModel.CREDIT_CARD_EXPIRY_DATE_TEXT_FIELD, primaryLabel);
            return this;
        }

        public PaymentDataEditor setSecondaryLabel(LabeledFieldModel secondaryLabel) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_NAME_TEXT_FIELD, secondaryLabel);
            return this;
        }

        public PaymentDataEditor setTertiaryLabel(LabeledFieldModel tertiaryLabel) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_NUMBER_TEXT_FIELD, tertiaryLabel);
            return this;
        }

        public PaymentDataEditor setQuaternaryLabel(LabeledFieldModel quaternaryLabel) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_SECURITY_CODE_TEXT_FIELD, quaternaryLabel);
            return this;
        }

        public PaymentDataEditor setPaymentStatus(FacePresenterBase paymentStatus) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD, paymentStatus);
            return this;
        }

        public PaymentDataEditor setPrimaryAction(TextModel primaryAction) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_EXPIRY_DATE_LABEL, primaryAction);
            return this;
        }

        public PaymentDataEditor setSecondaryAction(TextModel secondaryAction) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_NAME_LABEL, secondaryAction);
            return this;
        }

        public PaymentDataEditor setTertiaryAction(TextModel tertiaryAction) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_NUMBER_LABEL, tertiaryAction);
            return this;
        }

        public PaymentDataEditor setQuaternaryAction(TextModel quaternaryAction) {
            this.editor.put(CreditCardFormModel.CREDIT_CARD_SECURITY_CODE_LABEL, quaternaryAction);
            return this;
        }

        public void commit() {
            // Releasing the child scope taken by edit ends the batch begun there.
            this.editor.release();
        }
    }

    public PaymentDataEditor edit() {
        // A typical chain is edit(), then any setters, then commit(), as InspirePointsPayment does
        // with its own editor.
        return new PaymentDataEditor(editScope());
    }

    @Override
    public synchronized void cancel() {
        this.dataStore.cancel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentDataImpl)) return false;
        PaymentDataImpl that = (PaymentDataImpl) o;
        // Both equals and hashCode use only dataStore, which keeps them consistent with each
        // other. Beyond the instanceof check the subclass type is ignored, so two different
        // subclasses with equal stores compare equal.
        return this.dataStore.equals(that.dataStore);
    }

    @Override
    public int hashCode() {
        return this.dataStore.hashCode();
    }

}
