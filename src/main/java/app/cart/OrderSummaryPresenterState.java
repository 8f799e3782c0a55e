/*
 * Backs the getters of OrderSummaryPresenter with a keyed CallbackScope store and exposes that
 * store for change observation. Reads go straight to the store by key. Single writes use
 * writeProperty, and batched writes go into a child scope from createState, either through edit()
 * and the nested builder or through initialize() for defaults. An ObserverRegistry fed by the
 * store's observe() stream serves data-binding callbacks. Equality, hashing and the retain,
 * release and cancel calls all delegate to the store.
 */
package app.cart;

import app.scope.ScopeKey;
import app.scope.ScopeContext;

import app.scope.CallbackScope;
import app.scope.ReleasableScope;

import app.binding.ObserverRegistry;

import app.data.adapters.BooleanAdapter;

import app.util2.MapBuilder;

import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;

import app.addressbook.AddressBookItemViewModel;
import app.addressbook.AddressItemBase;

import app.dialog.DialogModel;

import app.incentive.AbstractInspirePointsCard;

import item.ItemModel;

import reactive3.CompositeCancellable;
import reactive3.Observable;

import textview.TextModel;

import java.util.List;

public abstract class OrderSummaryPresenterState extends OrderSummaryPresenter {

    /**
     * Holds every property value. It is assigned first because the binding registry below needs
     * its stream.
     */
    private final CallbackScope store;
    /**
     * Data-binding callback registry attached to this object and driven by the store's change
     * stream.
     */
    private ObserverRegistry binding;

    OrderSummaryPresenterState() {
        this.store = new CallbackScope();
        // Must follow the store assignment: createDiscountStream() calls store.observe(), which
        // would throw NullPointerException if store were still null.
        this.binding = new ObserverRegistry(this, createDiscountStream());
    }

    public CompositeCancellable getCurrentState() {
        return store.getDisposables();
    }

    /**
     * Writes straight to the store rather than through a child scope, so each call is a separate
     * write; the setters below all go through it.
     */
    public <T> void writeProperty(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    /**
     * Synchronized, so concurrent callers get the child scope one at a time. Every caller shown
     * here releases the returned scope after writing to it.
     */
    public synchronized ReleasableScope createState() {
        return store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback property) {
        binding.addOnPropertyChangedCallback(property);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback property) {
        binding.removeOnPropertyChangedCallback(property);
    }

    /**
     * Reads BILLING_ADDRESS_SECTION. Several getters here read keys named unlike the getter, so
     * the key, not the method name, decides which value comes back.
     */
    @Override
    public AddressBookItemViewModel getPaymentInfo() {
        return readProperty(CheckoutProperties.BILLING_ADDRESS_SECTION);
    }

    @Override
    public DialogModel getDeliveryOption() {
        return readProperty(CheckoutProperties.ERROR_PAGE);
    }

    @Override
    public AbstractInspirePointsCard getCartTotals() {
        return readProperty(CheckoutProperties.INSPIRE_POINTS);
    }

    @Override
    public AddressItemBase getPriceBreakdown() {
        return readProperty(CheckoutProperties.SHIPPING_ADDRESS);
    }

    @Override
    public TextModel getTitleLabel() {
        return readProperty(CheckoutProperties.SHIPPING_ADDRESS_TITLE_LABEL);
    }

    @Override
    public synchronized void cancel() {
        // Synchronized on the same monitor as createState, so cancelling cannot interleave with
        // handing out a child scope.
        store.cancel();
    }

    @Override
    public LabelPair getShippingInfo() {
        return readProperty(CheckoutProperties.TOTAL_INFO);
    }

    @Override
    public String getTitle() {
        return readProperty(CheckoutProperties.TITLE);
    }

    /**
     * Because the check uses instanceof on this abstract type, two instances of different
     * subclasses are equal whenever their stores are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderSummaryPresenterState)) {
            return false;
        }
        return store.equals(((OrderSummaryPresenterState) obj).store);
    }

    @Override
    public TextModel getSubtitleLabel() {
        return readProperty(CheckoutProperties.SHIPPING_DELAY_INFO);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return readProperty(CheckoutProperties.LOADING_INDICATOR);
    }

    @Override
    public CartSummaryContract getStatus() {
        return readProperty(CheckoutProperties.SUMMARY_CART_DETAIL);
    }

    /**
     * Matches equals by hashing the same store, so equal instances always produce the same hash.
     */
    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public boolean isLoaded() {
        // Reads PLACEHOLDER_IS_VISIBLE and unboxes it, so a null stored there throws
        // NullPointerException; initialize() does not set this key.
        return readProperty(CheckoutProperties.PLACEHOLDER_IS_VISIBLE).booleanValue();
    }

    /**
     * Opens a child scope, fills missing defaults into it and releases it. It returns this so the
     * call can be chained right after construction.
     */
    public OrderSummaryPresenterState initialize() {
        ReleasableScope state = createState();
        applyDefaults(state);
        state.release();
        return this;
    }

    // canNavigateAway defaults to true when it was not set
    public void applyDefaults(ReleasableScope state) {
        // Fills the value only when it is absent, so a value written earlier into the same scope
        // survives. The Boolean is whatever BooleanAdapter reads from the one-entry map {"value":
        // true}.
        if (state.getValue(CheckoutProperties.CAN_NAVIGATE_AWAY) == null) {
            state.put(CheckoutProperties.CAN_NAVIGATE_AWAY, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", true).build()));
        }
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

    /**
     * Writes under CAN_NAVIGATE_AWAY, the same key applyDefaults fills, putting the value directly
     * into the store.
     */
    public void setHidden(Boolean isHidden) {
        writeProperty(CheckoutProperties.CAN_NAVIGATE_AWAY, isHidden);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    public void setAccount(DialogModel account) {
        writeProperty(CheckoutProperties.ERROR_PAGE, account);
    }

    public void setCartTotals(AbstractInspirePointsCard cartTotals) {
        writeProperty(CheckoutProperties.INSPIRE_POINTS, cartTotals);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    public void setLoaded(boolean loaded) {
        writeProperty(CheckoutProperties.PLACEHOLDER_IS_VISIBLE, loaded);
    }

    public void setStatus(CartSummaryContract status) {
        writeProperty(CheckoutProperties.SUMMARY_CART_DETAIL, status);
    }

    @Override
    public final void release() {
        store.release();
    }

    public void setShippingInfo(LabelPair shippingInfo) {
        writeProperty(CheckoutProperties.TOTAL_INFO, shippingInfo);
    }

    /**
     * Hands a child scope from createState() to a builder. The builder's with* calls put into that
     * scope and apply() releases it, the same put-then-release order initialize() uses.
     */
    public OrderSummaryPresenterStateBuilder edit() {
        return new OrderSummaryPresenterStateBuilder(createState());
    }

    @Override
    public ActionButtonModel getCartSummary() {
        return readProperty(CheckoutProperties.NEXT_BUTTON);
    }

    /**
     * Chainable writer over one child scope; it holds no reference back to the presenter, only the
     * scope it was given.
     */
    public static class OrderSummaryPresenterStateBuilder {

        private final ReleasableScope state;

        OrderSummaryPresenterStateBuilder(ReleasableScope state2) {
            this.state = state2;
        }

        /**
         * Releases the scope given at construction. It returns nothing, so it ends a with* chain.
         */
        public void apply() {
            state.release();
        }

        public OrderSummaryPresenterStateBuilder withPaymentInfo(AddressBookItemViewModel paymentInfo) {
            state.put(CheckoutProperties.BILLING_ADDRESS_SECTION, paymentInfo);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withAccount(DialogModel account) {
            state.put(CheckoutProperties.ERROR_PAGE, account);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withCartTotals(AbstractInspirePointsCard cartTotals) {
            state.put(CheckoutProperties.INSPIRE_POINTS, cartTotals);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withLoadingIndicator(ItemModel loadingIndicator) {
            state.put(CheckoutProperties.LOADING_INDICATOR, loadingIndicator);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withCartSummary(ActionButtonModel cartSummary) {
            state.put(CheckoutProperties.NEXT_BUTTON, cartSummary);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withLoaded(boolean loaded) {
            state.put(CheckoutProperties.PLACEHOLDER_IS_VISIBLE, loaded);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withPriceBreakdown(AddressItemBase priceBreakdown) {
            state.put(CheckoutProperties.SHIPPING_ADDRESS, priceBreakdown);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withTitleLabel(TextModel titleLabel) {
            state.put(CheckoutProperties.SHIPPING_ADDRESS_TITLE_LABEL, titleLabel);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withSubtitleLabel(TextModel subtitleLabel) {
            state.put(CheckoutProperties.SHIPPING_DELAY_INFO, subtitleLabel);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withStatus(CartSummaryContract status) {
            state.put(CheckoutProperties.SUMMARY_CART_DETAIL, status);
            return this;
        }

        /**
         * Written under the title key, which getTitle reads.
         */
        public OrderSummaryPresenterStateBuilder withTitle(String title) {
            state.put(CheckoutProperties.TITLE, title);
            return this;
        }

        public OrderSummaryPresenterStateBuilder withShippingInfo(LabelPair shippingInfo) {
            state.put(CheckoutProperties.TOTAL_INFO, shippingInfo);
            return this;
        }
    }
}
