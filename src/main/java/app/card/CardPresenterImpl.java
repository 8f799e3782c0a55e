/*
 * Stores every presenter value in a CallbackScope keyed by GiftCardViewProperties. Getters,
 * setters and the Builder all read and write that one store, so a value is visible to every reader
 * as soon as it is written. Changes stream from the store into an ObserverRegistry, which forwards
 * them to data-binding callbacks. equals and hashCode defer to the store, and retain, release and
 * cancel pass lifecycle calls to it.
 */
package app.card;


import app.binding.ObserverRegistry;
import app.fields.CheckboxState;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.IconTitleModel;
import app.ui.form.LabeledFieldModel;
import app.ui.form.LabelPair;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import reactive3.ReplayValueSubject;
import textview.TextModel;

import java.util.List;

public abstract class CardPresenterImpl extends CardPresenter {

    /**
     * The only storage for presenter values. Getters, setters and the Builder's child scope all
     * resolve to it.
     */
    private final CallbackScope store;

    /**
     * Bridges the store's change stream to data-binding property callbacks.
     */
    private ObserverRegistry observer;

    /**
     * The store must be created before the registry, because observeChanges reads it. Reversing
     * the two lines would pass a null store's observe call.
     */
    CardPresenterImpl() {
        this.store = new CallbackScope();
        this.observer = new ObserverRegistry(this, observeChanges());
    }

    /**
     * The builder writes into a fresh child scope of the store. Nothing is released until
     * Builder.commit is called, so callers must finish with commit.
     */
    public Builder newBuilder() {
        return new Builder(getDataSnapshot());
    }

    public CompositeCancellable getSession() {
        return store.getDisposables();
    }

    public <T> void putValue(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    /**
     * Synchronized so that concurrent callers do not race while creating the child scope.
     */
    public synchronized ReleasableScope getDataSnapshot() {
        return store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    public Observable<ScopeContext> observeChanges() {
        return store.observe();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        observer.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        observer.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public CheckboxState getTotals() {
        // The property keys do not match the getter names, and each getter is paired by key, not
        // by name. Here getTotals reads applyBalanceCheckbox, the same key that setTotals and
        // withTotals write.
        return getValue(GiftCardViewProperties.applyBalanceCheckbox);
    }

    @Override
    public LabeledFieldModel getBalance() {
        return getValue(GiftCardViewProperties.cardCodeTextField);
    }

    @Override
    public TextModel getAddress() {
        return getValue(GiftCardViewProperties.cardCodeTitle);
    }

    @Override
    public LabeledFieldModel getLimit() {
        return getValue(GiftCardViewProperties.cardPinTextField);
    }

    @Override
    public IconTitleModel getCard() {
        return getValue(GiftCardViewProperties.cardPinTitle);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public TextModel getPhone() {
        return getValue(GiftCardViewProperties.cardTitle);
    }

    @Override
    public String getTitle() {
        return getValue(GiftCardViewProperties.title);
    }

    /**
     * Two presenters are equal exactly when their stores are equal, which keeps equals consistent
     * with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardPresenterImpl)) return false;
        CardPresenterImpl thatObject = (CardPresenterImpl) o;
        return store.equals(thatObject.store);
    }

    @Override
    public ActionButtonModel getExpiry() {
        return getValue(GiftCardViewProperties.checkBalanceButton);
    }

    @Override
    public RowModel getDueDate() {
        return getValue(GiftCardViewProperties.conditionsButton);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(GiftCardViewProperties.isHidden);
    }

    @Override
    public ReplayValueSubject<CardState> getStateFlow() {
        return getValue(GiftCardViewProperties.currentState);
    }

    @Override
    public TextModel getEmail() {
        return getValue(GiftCardViewProperties.errorLabel);
    }

    @Override
    public RowModel getBalanceDue() {
        return getValue(GiftCardViewProperties.openSectionButton);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    /**
     * Unwraps the stored balance number into a primitive double.
     */
    public double getAmountValue() {
        return getValue(GiftCardViewProperties.currentCardBalance).doubleValue();
    }

    /**
     * Every getter funnels through here, so the generic key fixes the type returned from the
     * store.
     */
    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    public void setTotals(CheckboxState totals) {
        putValue(GiftCardViewProperties.applyBalanceCheckbox, totals);
    }

    @Override
    public final void release() {
        store.release();
    }

    public void setHidden(Boolean hidden) {
        putValue(GiftCardViewProperties.isHidden, hidden);
    }

    /**
     * Writes removeGiftCardButton, the same key that getAmountDue reads and that
     * Builder.withAmountDue writes.
     */
    public void setAmountDue(RowModel amountDue) {
        putValue(GiftCardViewProperties.removeGiftCardButton, amountDue);
    }

    @Override
    public RowModel getAmountDue() {
        return getValue(GiftCardViewProperties.removeGiftCardButton);
    }

    @Override
    public LabelPair getPaymentPlan() {
        return getValue(GiftCardViewProperties.totalBalanceLabelValue);
    }

    /**
     * Collects values into the child scope from getDataSnapshot, using the same keys as the
     * presenter's getters. Each with method returns this for chaining.
     */
    public static class Builder {
        private final ReleasableScope delegate;

        Builder(ReleasableScope delegate) {
            this.delegate = delegate;
        }

        /**
         * Releases the child scope. It must be the last call, after all with calls.
         */
        public void commit() {
            delegate.release();
        }

        public Builder withTitle(String title) {
            delegate.put(GiftCardViewProperties.title, title);
            return this;
        }

        public Builder withTotals(CheckboxState totals) {
            delegate.put(GiftCardViewProperties.applyBalanceCheckbox, totals);
            return this;
        }

        public Builder withBalance(LabeledFieldModel balance) {
            delegate.put(GiftCardViewProperties.cardCodeTextField, balance);
            return this;
        }

        public Builder withAddress(TextModel address) {
            delegate.put(GiftCardViewProperties.cardCodeTitle, address);
            return this;
        }

        public Builder withLimit(LabeledFieldModel limit) {
            delegate.put(GiftCardViewProperties.cardPinTextField, limit);
            return this;
        }

        public Builder withCard(IconTitleModel card) {
            delegate.put(GiftCardViewProperties.cardPinTitle, card);
            return this;
        }

        public Builder withPhone(TextModel phone) {
            delegate.put(GiftCardViewProperties.cardTitle, phone);
            return this;
        }

        public Builder withExpiry(ActionButtonModel expiry) {
            delegate.put(GiftCardViewProperties.checkBalanceButton, expiry);
            return this;
        }

        public Builder withDueDate(RowModel dueDate) {
            delegate.put(GiftCardViewProperties.conditionsButton, dueDate);
            return this;
        }

        public Builder withStateFlow(ReplayValueSubject<CardState> stateFlow) {
            delegate.put(GiftCardViewProperties.currentState, stateFlow);
            return this;
        }

        public Builder withEmail(TextModel email) {
            delegate.put(GiftCardViewProperties.errorLabel, email);
            return this;
        }

        public Builder withBalanceDue(RowModel balanceDue) {
            delegate.put(GiftCardViewProperties.openSectionButton, balanceDue);
            return this;
        }

        public Builder withAmountDue(RowModel amountDue) {
            delegate.put(GiftCardViewProperties.removeGiftCardButton, amountDue);
            return this;
        }

        public Builder withPaymentPlan(LabelPair paymentPlan) {
            delegate.put(GiftCardViewProperties.totalBalanceLabelValue, paymentPlan);
            return this;
        }
    }

}
