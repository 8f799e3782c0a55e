/*
 * Stores the order summary's loading placeholders in a keyed CallbackScope and serves them through
 * the OrderSummaryLoadingStates getters, each reading the matching OrderSummaryLoadingProperties
 * key. Outside the package, instances come only from newBuilder(). The builder creates the model,
 * opens a child scope and collects with* values into it. build() then fills the isHidden default
 * before releasing the scope. Data-binding callbacks go to an ObserverRegistry fed by the store's
 * observe() stream, and equality, hashing and lifecycle calls delegate to the store.
 */
package app.cart;

import app.scope.ScopeKey;
import app.scope.ScopeContext;

import app.scope.CallbackScope;
import app.scope.ReleasableScope;

import app.binding.ObserverRegistry;

import app.data.adapters.BooleanAdapter;

import app.util2.MapBuilder;

import item.ItemModel;

import reactive3.Observable;

import java.util.List;

public class OrderSummaryViewModel implements OrderSummaryLoadingStates {

    /**
     * Holds every property value. It must be assigned before binding, whose constructor argument
     * reads from it.
     */
    private final CallbackScope store;
    private ObserverRegistry binding;

    OrderSummaryViewModel() {
        this.store = new CallbackScope();
        // createDiscountStream() dereferences store, so swapping these two assignments would throw
        // NullPointerException during construction.
        this.binding = new ObserverRegistry(this, createDiscountStream());
    }

    /**
     * The only public way to obtain an instance, since both this class's constructor and the
     * builder's are package-private.
     */
    public static OrderSummaryViewModelBuilder newBuilder() {
        return new OrderSummaryViewModelBuilder();
    }

    @Override
    public ItemModel getGiftCardAmountLoading() {
        return readProperty(OrderSummaryLoadingProperties.giftCardAmountLoading);
    }

    @Override
    public ItemModel getDepositInfoLoading() {
        return readProperty(OrderSummaryLoadingProperties.depositInfoLoading);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return store.observeChildren(list);
    }

    @Override
    public ItemModel getInspirePointsLoading() {
        return readProperty(OrderSummaryLoadingProperties.inspirePointsLoading);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback property) {
        binding.addOnPropertyChangedCallback(property);
    }

    @Override
    public ItemModel getSubtotalInfoLoading() {
        return readProperty(OrderSummaryLoadingProperties.subtotalInfoLoading);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback property) {
        binding.removeOnPropertyChangedCallback(property);
    }

    @Override
    public ItemModel getRepresentationalFeeInfoLoading() {
        return readProperty(OrderSummaryLoadingProperties.representationalFeeInfoLoading);
    }

    @Override
    public ItemModel getTotalBeforeInspirePointsLoading() {
        return readProperty(OrderSummaryLoadingProperties.totalBeforeInspirePointsLoading);
    }

    // isHidden defaults to false when the builder did not set it
    public void initDefaults(ReleasableScope defaults) {
        // withIsHidden(null) leaves the key null, so the default still applies, while
        // withIsHidden(true) is kept as given. The default is whatever BooleanAdapter reads from
        // the one-entry map {"value": false}.
        if (defaults.getValue(OrderSummaryLoadingProperties.isHidden) == null) {
            defaults.put(OrderSummaryLoadingProperties.isHidden, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", false).build()));
        }
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matches only other OrderSummaryViewModel instances, and then by comparing stores;
        // hashCode below hashes the same store, so the two agree.
        if (!(obj instanceof OrderSummaryViewModel)) {
            return false;
        }
        return store.equals(((OrderSummaryViewModel) obj).store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return readProperty(OrderSummaryLoadingProperties.isHidden);
    }

    public <T> T readProperty(ScopeKey<T> key) {
        return store.getValue(key);
    }

    /**
     * Returns store.observe(), the same stream the constructor hands to the binding registry.
     */
    public Observable<ScopeContext> createDiscountStream() {
        return store.observe();
    }

    @Override
    public ItemModel getTotalDiscountInfoLoading() {
        return readProperty(OrderSummaryLoadingProperties.totalDiscountInfoLoading);
    }

    /**
     * Synchronized on the same monitor as cancel(). The builder is the caller shown here, and it
     * releases the scope in build().
     */
    public synchronized ReleasableScope newState() {
        return store.getOrCreateChildScope();
    }

    @Override
    public ItemModel getShippingInfoLoading() {
        return readProperty(OrderSummaryLoadingProperties.shippingInfoLoading);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public ItemModel getTotalInfoLoading() {
        return readProperty(OrderSummaryLoadingProperties.totalInfoLoading);
    }

    /**
     * Gives a stream for a single key from the store, whereas the getters above read the current
     * value once.
     */
    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public final void release() {
        store.release();
    }

    /**
     * Each builder owns one fresh model and one child scope of it, both created in the
     * constructor. Each with* call puts into that scope and returns this for chaining.
     */
    public static class OrderSummaryViewModelBuilder {

        private final OrderSummaryViewModel viewModel;
        private final ReleasableScope state;

        OrderSummaryViewModelBuilder() {
            this.viewModel = new OrderSummaryViewModel();
            // The scope is opened right away, so every with* call before build() writes into it.
            this.state = viewModel.newState();
        }

        /**
         * Defaults are filled before the release so they join the with* values in the same scope.
         * Absent keys other than isHidden stay unset.
         */
        public OrderSummaryViewModel build() {
            viewModel.initDefaults(state);
            state.release();
            return viewModel;
        }

        public OrderSummaryViewModelBuilder withDepositInfoLoading(ItemModel depositInfoLoading) {
            state.put(OrderSummaryLoadingProperties.depositInfoLoading, depositInfoLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withGiftCardAmountLoading(ItemModel giftCardAmountLoading) {
            state.put(OrderSummaryLoadingProperties.giftCardAmountLoading, giftCardAmountLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withInspirePointsLoading(ItemModel inspirePointsLoading) {
            state.put(OrderSummaryLoadingProperties.inspirePointsLoading, inspirePointsLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withIsHidden(Boolean isHidden) {
            state.put(OrderSummaryLoadingProperties.isHidden, isHidden);
            return this;
        }

        public OrderSummaryViewModelBuilder withRepresentationalFeeInfoLoading(ItemModel representationalFeeInfoLoading) {
            state.put(OrderSummaryLoadingProperties.representationalFeeInfoLoading, representationalFeeInfoLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withShippingInfoLoading(ItemModel shippingInfoLoading) {
            state.put(OrderSummaryLoadingProperties.shippingInfoLoading, shippingInfoLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withSubtotalInfoLoading(ItemModel subtotalInfoLoading) {
            state.put(OrderSummaryLoadingProperties.subtotalInfoLoading, subtotalInfoLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withTotalBeforeInspirePointsLoading(ItemModel totalBeforeInspirePointsLoading) {
            state.put(OrderSummaryLoadingProperties.totalBeforeInspirePointsLoading, totalBeforeInspirePointsLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withTotalDiscountInfoLoading(ItemModel totalDiscountInfoLoading) {
            state.put(OrderSummaryLoadingProperties.totalDiscountInfoLoading, totalDiscountInfoLoading);
            return this;
        }

        public OrderSummaryViewModelBuilder withTotalInfoLoading(ItemModel totalInfoLoading) {
            state.put(OrderSummaryLoadingProperties.totalInfoLoading, totalInfoLoading);
            return this;
        }
    }
}
