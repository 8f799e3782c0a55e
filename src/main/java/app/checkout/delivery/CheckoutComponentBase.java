/*
 * Keeps a page's state as typed key/value entries in one CallbackScope and offers typed getters
 * and setters over keys from StoreDeliveryProperties. Data-binding change callbacks go through an
 * ObserverRegistry that is fed by the scope's observable. Single writes go through setProperty
 * straight into the scope. Batched writes go through a Builder that holds a child scope from
 * getStateSnapshot and ends when apply releases it. Equality and hash code both come from the
 * scope, so two instances are equal exactly when their scopes are.
 */
package app.checkout.delivery;

import app.data.adapters.BooleanAdapter;

import app.addressbook.AddressBookItemViewModel;


import app.binding.ObserverRegistry;

import checkout.NavigationRequest;

import app.dialog.DialogModel;

import java.util.List;
import java.util.Map;

import item.ItemModel;

import reactive3.Observable;

import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;

import textview.TextModel;

import app.util2.MapBuilder;

public abstract class CheckoutComponentBase extends CheckoutPageBase {
    /**
     * Holds every property value; getters, setters, observers, retain, release, cancel and
     * equality all delegate to this one scope.
     */
    private final CallbackScope stateHolder = new CallbackScope();
    /**
     * Relays data-binding property-change callbacks; built once in the constructor from this
     * object and the scope's observable.
     */
    private ObserverRegistry presenter;

    /**
     * Collects several property writes into the child scope it was created with, not into
     * stateHolder; each with method returns the same builder so calls can chain before apply.
     */
    public static class Builder {
        private final ReleasableScope state;

        Builder(ReleasableScope releasable) {
            this.state = releasable;
        }

        /**
         * Ends the batch by releasing the child scope given to the constructor.
         */
        public void apply() {
            this.state.release();
        }

        public Builder withDeliveryTimeLabel(TextModel label) {
            this.state.put(StoreDeliveryProperties.deliveryTimeLabel, label);
            return this;
        }

        public Builder withErrorPage(DialogModel errorPage) {
            this.state.put(StoreDeliveryProperties.errorPage, errorPage);
            return this;
        }

        public Builder withInformationBoxHidden(Boolean hidden) {
            this.state.put(StoreDeliveryProperties.informationBoxHidden, hidden);
            return this;
        }

        public Builder withLongerTimesBoxHidden(Boolean hidden) {
            this.state.put(StoreDeliveryProperties.longerTimesBoxHidden, hidden);
            return this;
        }

        public Builder withLoadingIndicator(ItemModel indicator) {
            this.state.put(StoreDeliveryProperties.loadingIndicator, indicator);
            return this;
        }

        public Builder withShippingCostTitleLabel(TextModel label) {
            this.state.put(StoreDeliveryProperties.shippingCostTitleLabel, label);
            return this;
        }

        public Builder withShippingCostValueLabel(TextModel label) {
            this.state.put(StoreDeliveryProperties.shippingCostValueLabel, label);
            return this;
        }

        public Builder withStoreAddressSummary(AddressBookItemViewModel summary) {
            this.state.put(StoreDeliveryProperties.storeAddressSummary, summary);
            return this;
        }

        public Builder withTitle(String title) {
            this.state.put(StoreDeliveryProperties.title, title);
            return this;
        }
    }

    CheckoutComponentBase() {
        // The stateHolder field initializer has already run before this body, so
        // getStateObservable has a scope to observe here.
        ObserverRegistry registry = new ObserverRegistry(this, getStateObservable());
        this.presenter = registry;
    }

    /**
     * Returns a child scope for batched writes, under the same lock as cancel; callers release it
     * when done, as applyDefaultState and Builder.apply do.
     */
    public synchronized ReleasableScope getStateSnapshot() {
        CallbackScope callbackScope = this.stateHolder;
        return callbackScope.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        CallbackScope callbackScope = this.stateHolder;
        return callbackScope.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.presenter.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.presenter.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Fills hidden only when the scope has no value for it, so a stored TRUE or FALSE is kept; the
     * default is read by BooleanAdapter from a map whose "value" entry is FALSE, and it is written
     * into the passed scope.
     */
    public void ensureHiddenDefault(ReleasableScope state) {
        if (state.getValue(StoreDeliveryProperties.hidden) == null) {
            Map value = MapBuilder.builder().put("value", Boolean.FALSE).build();
            state.put(StoreDeliveryProperties.hidden, new BooleanAdapter().read(Boolean.class, value));
        }
    }

    @Override
    public NavigationRequest getFlowContext() {
        // Reads the stored flowContext entry; no setter or builder method in this class writes
        // that key, and StoreDeliveryPage overrides this getter to return its own field.
        ParameterizedKey<NavigationRequest> parameterizedKey = StoreDeliveryProperties.flowContext;
        return getProperty(parameterizedKey);
    }

    @Override
    public DialogModel getErrorPage() {
        ParameterizedKey<DialogModel> parameterizedKey = StoreDeliveryProperties.errorPage;
        return getProperty(parameterizedKey);
    }

    @Override
    public AddressBookItemViewModel getStoreAddressSummary() {
        ParameterizedKey<AddressBookItemViewModel> parameterizedKey = StoreDeliveryProperties.storeAddressSummary;
        return getProperty(parameterizedKey);
    }

    @Override
    public Boolean isInformationBoxHidden() {
        ParameterizedKey<Boolean> parameterizedKey = StoreDeliveryProperties.informationBoxHidden;
        return getProperty(parameterizedKey);
    }

    @Override
    public Boolean isLongerTimesBoxHidden() {
        ParameterizedKey<Boolean> parameterizedKey = StoreDeliveryProperties.longerTimesBoxHidden;
        return getProperty(parameterizedKey);
    }

    @Override
    public synchronized void cancel() {
        // Cancels the state scope, holding the same lock as getStateSnapshot.
        this.stateHolder.cancel();
    }

    @Override
    public String getTitle() {
        ParameterizedKey<String> parameterizedKey = StoreDeliveryProperties.title;
        return getProperty(parameterizedKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutComponentBase)) {
            return false;
        }
        // Compares by state scope rather than identity; hashCode below also uses the scope, so the
        // two stay consistent.
        return this.stateHolder.equals(((CheckoutComponentBase) obj).stateHolder);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        ParameterizedKey<ItemModel> parameterizedKey = StoreDeliveryProperties.loadingIndicator;
        return getProperty(parameterizedKey);
    }

    @Override
    public int hashCode() {
        return this.stateHolder.hashCode();
    }

    @Override
    public Boolean isHidden() {
        ParameterizedKey<Boolean> parameterizedKey = StoreDeliveryProperties.hidden;
        return getProperty(parameterizedKey);
    }

    /**
     * Opens a child scope, fills the hidden default and releases it, then returns this for
     * chaining; StoreDeliveryPage calls it from its constructor, so hidden is set before bind.
     */
    public CheckoutComponentBase applyDefaultState() {
        ReleasableScope state = getStateSnapshot();
        ensureHiddenDefault(state);
        state.release();
        return this;
    }

    /**
     * Every typed getter funnels through here with its key from StoreDeliveryProperties.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return this.stateHolder.getValue(key);
    }

    public Observable<ScopeContext> getStateObservable() {
        // The ObserverRegistry built in the constructor subscribes to this stream.
        return this.stateHolder.observe();
    }

    public void setDeliveryTimeLabel(TextModel label) {
        ParameterizedKey<TextModel> parameterizedKey = StoreDeliveryProperties.deliveryTimeLabel;
        setProperty(parameterizedKey, label);
    }

    public void setHidden(Boolean hidden) {
        ParameterizedKey<Boolean> parameterizedKey = StoreDeliveryProperties.hidden;
        setProperty(parameterizedKey, hidden);
    }

    @Override
    public final void retain() {
        this.stateHolder.retain();
    }

    public void setInformationBoxHidden(Boolean hidden) {
        ParameterizedKey<Boolean> parameterizedKey = StoreDeliveryProperties.informationBoxHidden;
        setProperty(parameterizedKey, hidden);
    }

    public void setLongerTimesBoxHidden(Boolean hidden) {
        ParameterizedKey<Boolean> parameterizedKey = StoreDeliveryProperties.longerTimesBoxHidden;
        setProperty(parameterizedKey, hidden);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.stateHolder.observeValue(key);
    }

    public void setStoreAddressSummary(AddressBookItemViewModel summary) {
        ParameterizedKey<AddressBookItemViewModel> parameterizedKey = StoreDeliveryProperties.storeAddressSummary;
        setProperty(parameterizedKey, summary);
    }

    public void setTitle(String title) {
        ParameterizedKey<String> parameterizedKey = StoreDeliveryProperties.title;
        setProperty(parameterizedKey, title);
    }

    @Override
    public final void release() {
        this.stateHolder.release();
    }

    public Builder createBuilder() {
        return new Builder(getStateSnapshot());
    }

    /**
     * Writes straight into the main scope, unlike Builder, whose writes go to a child scope until
     * apply.
     */
    public <T> void setProperty(ScopeKey<T> key, T value) {
        this.stateHolder.putValue(key, value);
    }
}
