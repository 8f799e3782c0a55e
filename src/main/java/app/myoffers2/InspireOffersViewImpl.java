/*
 * Abstract base for the Inspire header. It keeps all the header's fields in one CallbackScope,
 * read through getValue and written through setValue or a Builder, under keys from
 * InspireOffersProperties. Builder writes into the store's child scope and commit releases it;
 * unlike the other models here, no defaults are filled in. The ObserverRegistry built over the
 * store's observable carries change listeners, and getSession exposes the store's disposables so
 * subclasses can tie subscriptions to them. Retain, release, cancel and equality all go to the
 * store.
 */
package app.myoffers2;

import app.binding.ObserverRegistry;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import java.util.List;
import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class InspireOffersViewImpl extends InspireOffersView {
    //region base
    private final CallbackScope store = new CallbackScope();
    /**
     * Declared after store because its initializer calls createObservable, which reads store;
     * swapping the two would leave store null at that point.
     */
    private ObserverRegistry binding = new ObserverRegistry(this, createObservable());
    //endregion base

    InspireOffersViewImpl() {
    }

    @Override
    public Observable<ScopeContext> observeChildren(final List<? extends ScopeKey> paramList) {
        return this.store.observeChildren(paramList);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public TextModel getDollarsLabel() {
        return this.getValue(InspireOffersProperties.dollarsLabel);
    }

    @Override
    public TextModel getDollarsValue() {
        return this.getValue(InspireOffersProperties.dollarsValue);
    }

    @Override
    public BindableComponent getInspireLogo() {
        return this.getValue(InspireOffersProperties.inspireLogo);
    }

    @Override
    public TextModel getInspireSubtitle() {
        return this.getValue(InspireOffersProperties.inspireSubtitle);
    }

    @Override
    public TextModel getInspireTitle() {
        return this.getValue(InspireOffersProperties.inspireTitle);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public TextModel getPointsLabel() {
        return this.getValue(InspireOffersProperties.pointsLabel);
    }

    /**
     * Equality and hashCode both come from the store, so instances of two different subclasses
     * with equal stores count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InspireOffersViewImpl)) {
            return false;
        }
        final InspireOffersViewImpl viewModel = (InspireOffersViewImpl) o;
        return this.store.equals(viewModel.store);
    }

    @Override
    public TextModel getPointsValue() {
        return this.getValue(InspireOffersProperties.pointsValue);
    }

    @Override
    public RowModel getIxneLixButton() {
        return this.getValue(InspireOffersProperties.ixneLixButton);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getValue(InspireOffersProperties.hidden);
    }

    /**
     * Unboxes the stored Boolean, so a value must have been stored under shouldDisplayBalance
     * before this is called.
     */
    @Override
    public boolean shouldDisplayBalance() {
        return this.getValue(InspireOffersProperties.shouldDisplayBalance);
    }

    @Override
    public TextModel getUserSegment() {
        return this.getValue(InspireOffersProperties.userSegment);
    }

    public <T> T getValue(final ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    /**
     * Writes straight to the store with putValue, outside any Builder, so it can change the flag
     * after commit.
     */
    public void setShouldDisplayBalance(final boolean b) {
        this.setValue(InspireOffersProperties.shouldDisplayBalance, b);
    }

    public <T> void setValue(final ScopeKey<T> key, final T value) {
        this.store.putValue(key, value);
    }

    /**
     * Each call wraps the store's child scope, taken from getPropertyBag, in a new Builder; values
     * reach the model through that scope.
     */
    public Builder builder() {
        return new Builder(this.getPropertyBag());
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    /**
     * The store's disposables; InspireOffersScreen passes this to each subscription it opens, so
     * all of them share the store's container.
     */
    public CompositeCancellable getSession() {
        return store.getDisposables();
    }

    /**
     * Synchronized with cancel on this instance, so the child scope is not created while a cancel
     * is running.
     */
    public synchronized ReleasableScope getPropertyBag() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(final ScopeKey<T> key) {
        return this.store.observeValue(key);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    /**
     * Chained setters put into the bag; commit releases it and returns nothing, so the chain ends
     * there.
     */
    public static class Builder {
        private final ReleasableScope bag;

        Builder(final ReleasableScope bag) {
            this.bag = bag;
        }

        public void commit() {
            this.bag.release();
        }

        public Builder setDollarsLabel(final TextModel s) {
            this.bag.put(InspireOffersProperties.dollarsLabel, s);
            return this;
        }

        public Builder setDollarsValue(final TextModel s) {
            this.bag.put(InspireOffersProperties.dollarsValue, s);
            return this;
        }

        public Builder setInspireLogo(final BindableComponent s) {
            this.bag.put(InspireOffersProperties.inspireLogo, s);
            return this;
        }

        public Builder setInspireSubtitle(final TextModel s) {
            this.bag.put(InspireOffersProperties.inspireSubtitle, s);
            return this;
        }

        public Builder setInspireTitle(final TextModel s) {
            this.bag.put(InspireOffersProperties.inspireTitle, s);
            return this;
        }

        /**
         * Accepts null, unlike setShouldDisplayBalance; this class fills no default for hidden.
         */
        public Builder setHidden(final Boolean value) {
            this.bag.put(InspireOffersProperties.hidden, value);
            return this;
        }

        public Builder setPointsLabel(final TextModel s) {
            this.bag.put(InspireOffersProperties.pointsLabel, s);
            return this;
        }

        public Builder setPointsValue(final TextModel s) {
            this.bag.put(InspireOffersProperties.pointsValue, s);
            return this;
        }

        public Builder setIxneLixButton(final RowModel s) {
            this.bag.put(InspireOffersProperties.ixneLixButton, s);
            return this;
        }

        /**
         * Takes a primitive, so the builder can never store null for this flag.
         */
        public Builder setShouldDisplayBalance(final boolean b) {
            this.bag.put(InspireOffersProperties.shouldDisplayBalance, b);
            return this;
        }

        public Builder setUserSegment(final TextModel s) {
            this.bag.put(InspireOffersProperties.userSegment, s);
            return this;
        }
    }
}
