/*
 * Holds the checkout payment screen's state as keyed values in one CallbackScope, with each getter
 * reading one key and each setter writing one. Batch updates go through PaymentFormBuilder:
 * newBuilder takes a child scope from getState, the builder's setters put values into it, and
 * apply releases it. Data binding callbacks are routed to an ObserverRegistry fed by the scope's
 * observable, and equality, hashing, retain, release and cancel delegate to the scope. Many key
 * names differ from the setter and getter names, so a setter and its getter pair up through the
 * key, not through their names.
 */
package app.payment;

import app.binding.ObserverRegistry;
import app.card.CardPresenter;
import app.cart.CartSummaryContract;
import app.data.adapters.BooleanAdapter;
import item.ItemModel;
import app.payment.PaymentSource;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;

import java.util.List;

public abstract class PaymentFormBase extends PaymentFormModelBase {
    /**
     * Declared before registry because the registry's initializer calls createStore, which reads
     * this field; swapping the two declarations would make createStore see a null scope.
     */
    private final CallbackScope scope = new CallbackScope();
    private ObserverRegistry registry = new ObserverRegistry(this, createStore());

    /**
     * Writes several values through one child scope; only newBuilder creates it, and apply must be
     * called to release the scope it holds.
     */
    public static class PaymentFormBuilder {
        private final ReleasableScope scope;

        PaymentFormBuilder(ReleasableScope releasableScope) {
            this.scope = releasableScope;
        }

        public void apply() {
            this.scope.release();
        }

        public PaymentFormBuilder setCreditCardInfo(PaymentDataBase paymentDataBase) {
            this.scope.put(CheckoutPaymentProperties.CREDIT_CARD_PAYMENT, paymentDataBase);
            return this;
        }

        public PaymentFormBuilder setInfoLabel(TextModel textModel) {
            this.scope.put(CheckoutPaymentProperties.ERROR_MESSAGE, textModel);
            return this;
        }

        /**
         * Stored under LOADING_INDICATOR and read back by getTitle3.
         */
        public PaymentFormBuilder setTitle3(ItemModel itemModel) {
            this.scope.put(CheckoutPaymentProperties.LOADING_INDICATOR, itemModel);
            return this;
        }

        /**
         * Stored under MODALITY_BUTTON and read back by getNextAction.
         */
        public PaymentFormBuilder setNextAction(RowModel rowModel) {
            this.scope.put(CheckoutPaymentProperties.MODALITY_BUTTON, rowModel);
            return this;
        }

        /**
         * Stored under NATIVE_PAYMENT_BUTTON and read back by getDoneAction.
         */
        public PaymentFormBuilder setDoneAction(RowModel rowModel) {
            this.scope.put(CheckoutPaymentProperties.NATIVE_PAYMENT_BUTTON, rowModel);
            return this;
        }

        public PaymentFormBuilder setAgreementRow(RowModel rowModel) {
            this.scope.put(CheckoutPaymentProperties.ONLINE_SALES_CONDITIONS_AGREEMENT_LABEL, rowModel);
            return this;
        }

        /**
         * Stored under ONLINE_SALES_CONDITIONS_BUTTON and read back by getBackAction.
         */
        public PaymentFormBuilder setBackAction(RowModel rowModel) {
            this.scope.put(CheckoutPaymentProperties.ONLINE_SALES_CONDITIONS_BUTTON, rowModel);
            return this;
        }

        /**
         * Stored under PAYMENT_GIFT_CARD and read back by getCheckboxModel.
         */
        public PaymentFormBuilder setCheckboxModel(CardPresenter cardPresenter) {
            this.scope.put(CheckoutPaymentProperties.PAYMENT_GIFT_CARD, cardPresenter);
            return this;
        }

        /**
         * Stored under PAYMENT_INSPIRE_POINTS and read back by getPaymentMethodType.
         */
        public PaymentFormBuilder setPaymentMethodType(PaymentSource paymentSource) {
            this.scope.put(CheckoutPaymentProperties.PAYMENT_INSPIRE_POINTS, paymentSource);
            return this;
        }

        /**
         * Stored under PAYMENT_METHOD_PICKER and read back by getPaymentDetails.
         */
        public PaymentFormBuilder setPaymentDetails(PaymentOptionView paymentOptionView) {
            this.scope.put(CheckoutPaymentProperties.PAYMENT_METHOD_PICKER, paymentOptionView);
            return this;
        }

        /**
         * Stored under PLACE_ORDER_BUTTON and read back by getPaymentOptions.
         */
        public PaymentFormBuilder setPaymentOptions(ActionButtonModel actionButtonModel) {
            this.scope.put(CheckoutPaymentProperties.PLACE_ORDER_BUTTON, actionButtonModel);
            return this;
        }

        /**
         * Stored under POINTS_PAYMENTS_NAME_LABEL and read back by getSubtitleLabel.
         */
        public PaymentFormBuilder setSubtitleLabel(TextModel textModel) {
            this.scope.put(CheckoutPaymentProperties.POINTS_PAYMENTS_NAME_LABEL, textModel);
            return this;
        }

        /**
         * Stored under PRIVACY_BUTTON and read back by getCancelAction.
         */
        public PaymentFormBuilder setCancelAction(RowModel rowModel) {
            this.scope.put(CheckoutPaymentProperties.PRIVACY_BUTTON, rowModel);
            return this;
        }

        /**
         * Stored under SECURE_TRANSACTIONS_BUTTON and read back by getSkipAction.
         */
        public PaymentFormBuilder setSkipAction(RowModel rowModel) {
            this.scope.put(CheckoutPaymentProperties.SECURE_TRANSACTIONS_BUTTON, rowModel);
            return this;
        }

        /**
         * Stored under SHOP_WITH_CONFIDENCE_LABEL and read back by getTitleLabel.
         */
        public PaymentFormBuilder setTitleLabel(TextModel textModel) {
            this.scope.put(CheckoutPaymentProperties.SHOP_WITH_CONFIDENCE_LABEL, textModel);
            return this;
        }

        public PaymentFormBuilder setPrice(CartSummaryContract cartSummaryContract) {
            this.scope.put(CheckoutPaymentProperties.SUMMARY_CART_DETAIL, cartSummaryContract);
            return this;
        }

        /**
         * Read back through getTitle.
         */
        public PaymentFormBuilder setTitle(String title) {
            this.scope.put(CheckoutPaymentProperties.TITLE, title);
            return this;
        }

        /**
         * Stored under TOTAL_INFO, the same key the form's own setStatus writes directly and
         * getStatus reads.
         */
        public PaymentFormBuilder setStatus(LabelPair labelPair) {
            this.scope.put(CheckoutPaymentProperties.TOTAL_INFO, labelPair);
            return this;
        }
    }

    PaymentFormBase() {
    }

    public PaymentFormBuilder newBuilder() {
        // Each builder takes its child scope from getState, which gets or creates it, and keeps it
        // until apply.
        return new PaymentFormBuilder(getState());
    }

    public CompositeCancellable getListener() {
        return this.scope.getDisposables();
    }

    /**
     * Writes straight into the main scope with putValue rather than through a builder's child
     * scope; setValidateFields and setStatus both go through here.
     */
    public <T> void setValue(ScopeKey<T> scopeKey, T value) {
        this.scope.putValue(scopeKey, value);
    }

    /**
     * Synchronized, like cancel, so concurrent callers reach getOrCreateChildScope one at a time.
     */
    public synchronized ReleasableScope getState() {
        return this.scope.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.scope.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.registry.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public Boolean getValidateFields() {
        // Backed by CAN_NAVIGATE_AWAY, which applyDefaults fills when it is unset and
        // setValidateFields overwrites.
        return getValue(CheckoutPaymentProperties.CAN_NAVIGATE_AWAY);
    }

    @Override
    public PaymentDataBase getCreditCardInfo() {
        return getValue(CheckoutPaymentProperties.CREDIT_CARD_PAYMENT);
    }

    @Override
    public TextModel getInfoLabel() {
        return getValue(CheckoutPaymentProperties.ERROR_MESSAGE);
    }

    @Override
    public RowModel getNextAction() {
        return getValue(CheckoutPaymentProperties.MODALITY_BUTTON);
    }

    @Override
    public RowModel getDoneAction() {
        return getValue(CheckoutPaymentProperties.NATIVE_PAYMENT_BUTTON);
    }

    @Override
    public synchronized void cancel() {
        this.scope.cancel();
    }

    @Override
    public RowModel getBackAction() {
        return getValue(CheckoutPaymentProperties.ONLINE_SALES_CONDITIONS_BUTTON);
    }

    @Override
    public String getTitle() {
        return getValue(CheckoutPaymentProperties.TITLE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentFormBase)) {
            return false;
        }
        PaymentFormBase paymentFormBase = (PaymentFormBase) obj;
        return this.scope.equals(paymentFormBase.scope);
    }

    @Override
    public LabelPair getStatus() {
        return getValue(CheckoutPaymentProperties.TOTAL_INFO);
    }

    @Override
    public CardPresenter getCheckboxModel() {
        return getValue(CheckoutPaymentProperties.PAYMENT_GIFT_CARD);
    }

    @Override
    public ItemModel getTitle3() {
        return getValue(CheckoutPaymentProperties.LOADING_INDICATOR);
    }

    @Override
    public int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public PaymentSource getPaymentMethodType() {
        return getValue(CheckoutPaymentProperties.PAYMENT_INSPIRE_POINTS);
    }

    @Override
    public PaymentOptionView getPaymentDetails() {
        return getValue(CheckoutPaymentProperties.PAYMENT_METHOD_PICKER);
    }

    @Override
    public ActionButtonModel getPaymentOptions() {
        return getValue(CheckoutPaymentProperties.PLACE_ORDER_BUTTON);
    }

    @Override
    public TextModel getSubtitleLabel() {
        return getValue(CheckoutPaymentProperties.POINTS_PAYMENTS_NAME_LABEL);
    }

    @Override
    public RowModel getCancelAction() {
        return getValue(CheckoutPaymentProperties.PRIVACY_BUTTON);
    }

    @Override
    public RowModel getSkipAction() {
        return getValue(CheckoutPaymentProperties.SECURE_TRANSACTIONS_BUTTON);
    }

    @Override
    public TextModel getTitleLabel() {
        return getValue(CheckoutPaymentProperties.SHOP_WITH_CONFIDENCE_LABEL);
    }

    @Override
    public CartSummaryContract getPrice() {
        return getValue(CheckoutPaymentProperties.SUMMARY_CART_DETAIL);
    }

    @Override
    public final void retain() {
        this.scope.retain();
    }

    /**
     * Takes a child scope, fills any missing defaults into it, then releases it; returns this so
     * the call can be chained.
     */
    public PaymentFormBase applyDefaults() {
        ReleasableScope state = getState();
        applyDefaultValidation(state);
        state.release();
        return this;
    }

    public void applyDefaultValidation(ReleasableScope releasableScope) {
        // Writes only when the key is unset, so an explicit value set earlier, including FALSE, is
        // kept; the default is what BooleanAdapter reads from a map whose "value" entry is TRUE.
        if (releasableScope.getValue(CheckoutPaymentProperties.CAN_NAVIGATE_AWAY) == null) {
            releasableScope.put(CheckoutPaymentProperties.CAN_NAVIGATE_AWAY, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.TRUE).build()));
        }
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.scope.observeValue(scopeKey);
    }

    public <T> T getValue(ScopeKey<T> scopeKey) {
        return this.scope.getValue(scopeKey);
    }

    /**
     * Also called from the registry's field initializer while the object is being constructed.
     */
    public Observable<ScopeContext> createStore() {
        return this.scope.observe();
    }

    @Override
    public final void release() {
        this.scope.release();
    }

    public void setValidateFields(Boolean validateFields) {
        // Uses CAN_NAVIGATE_AWAY, the same key getValidateFields reads.
        setValue(CheckoutPaymentProperties.CAN_NAVIGATE_AWAY, validateFields);
    }

    public void setStatus(LabelPair labelPair) {
        setValue(CheckoutPaymentProperties.TOTAL_INFO, labelPair);
    }
}
