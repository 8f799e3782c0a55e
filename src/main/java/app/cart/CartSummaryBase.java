/*
 * Keeps every cart-summary row in one CallbackScope keyed by OrderSummaryProperties, and exposes
 * typed getters, setters, a batching builder and observation streams over that store. Single
 * writes go straight to the store through putValue. Batched writes open a child scope with
 * beginEdit, which CartSummaryBuilder fills and its build() releases. Data-binding listeners are
 * registered on an ObserverRegistry built from the store's change stream. Equality, hashing,
 * retain, release and cancel all delegate to the store, and the contract's bind is left to
 * subclasses.
 */
package app.cart;

import app.binding.ObserverRegistry;
import app.cart.ui.CartItemModel;
import app.cart2.AdjustmentSectionView;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.LabelPair;
import app.ui.form.ValueRow;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class CartSummaryBase implements CartSummaryContract {

    private final CallbackScope store;
    private ObserverRegistry binder;

    CartSummaryBase() {
        store = new CallbackScope();
        // Must come after store is assigned, because observeAll() reads the store field; built
        // before it, the registry would be handed a stream from a null field.
        binder = new ObserverRegistry(this, observeAll());
    }

    /**
     * Writes titleLabel, the key getProduct reads back.
     */
    public void setProduct(TextModel list) {
        putValue(OrderSummaryProperties.titleLabel, list);
    }

    @Override
    public LabelPair getDeposit() {
        return get(OrderSummaryProperties.depositInfo);
    }

    @Override
    public LabelPair getGiftCard() {
        return get(OrderSummaryProperties.giftCardAmount);
    }

    public void setTotalBeforeGrandTotal(LabelPair o) {
        putValue(OrderSummaryProperties.totalBeforeInspirePoints, o);
    }

    public void setTotal(LabelPair rowView) {
        putValue(OrderSummaryProperties.totalInfo, rowView);
    }

    /**
     * Each call opens its own child scope through beginEdit, and nothing releases it until the
     * builder's build() is called, so build() must come last in every chain.
     */
    public CartSummaryBuilder builder() {
        return new CartSummaryBuilder(beginEdit());
    }

    public <T> void putValue(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    /**
     * Shares this instance's lock with cancel(), so opening a child scope never runs at the same
     * time as a cancel on another thread.
     */
    public synchronized ReleasableScope beginEdit() {
        return store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public LabelPair getGrandTotal() {
        // Reads the inspirePoints key, the one setGrandTotal and the builder's grandTotal() write.
        return get(OrderSummaryProperties.inspirePoints);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        binder.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public LabelPair getTotalBeforeGrandTotal() {
        return get(OrderSummaryProperties.totalBeforeInspirePoints);
    }

    @Override
    public List<CartItemModel> getItems() {
        return get(OrderSummaryProperties.cartItems);
    }

    @Override
    public TextModel getProduct() {
        return get(OrderSummaryProperties.titleLabel);
    }

    /**
     * Writes defaults inside a short-lived child scope, releases it, and returns this so a
     * constructor can call it as its last step.
     */
    public CartSummaryBase initialize() {
        final ReleasableScope original = beginEdit();
        applyDefaults(original);
        original.release();
        return this;
    }

    @Override
    public ValueRow getShipping() {
        // Reads representationalFeeInfo, the key written by setShipping and the builder's
        // shipping().
        return get(OrderSummaryProperties.representationalFeeInfo);
    }

    @Override
    public LabelPair getRepresentationalFee() {
        // Reads subtotalInfo, the key written by setRepresentationalFee and the builder's
        // representationalFee().
        return get(OrderSummaryProperties.subtotalInfo);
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
        if (!(obj instanceof CartSummaryBase)) {
            return false;
        }
        CartSummaryBase o = ((CartSummaryBase) obj);
        // Two summaries are equal exactly when their stores are, which matches hashCode below.
        return store.equals(o.store);
    }

    /**
     * Marks the summary as visible unless a hidden flag was already set.
     */
    public void applyDefaults(ReleasableScope store) {

        // The parameter shadows the field, so this checks the edit scope passed in; a value
        // already there, true or false, is left untouched.
        if (store.getValue(OrderSummaryProperties.isHidden) == null) {
            // Boolean.FALSE goes in as the "value" entry of a one-entry map, which BooleanAdapter
            // then reads as a Boolean.
            final Map input = MapBuilder.builder().put("value", Boolean.FALSE).build();
            store.put(OrderSummaryProperties.isHidden, new BooleanAdapter().read(Boolean.class, input));
        }
    }

    @Override
    public LabelPair getTotal() {
        return get(OrderSummaryProperties.totalInfo);
    }

    @Override
    public OrderSummaryLoadingStates getFooter() {
        return get(OrderSummaryProperties.loadingIndicator);
    }

    @Override
    public int hashCode() {
        // Delegates to the same store that equals compares, so equal summaries hash alike.
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return get(OrderSummaryProperties.isHidden);
    }

    /**
     * The key's type parameter types the result, so callers get T without a cast.
     */
    public <T> T get(ScopeKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public AdjustmentSectionView getSummary() {
        return get(OrderSummaryProperties.discounts);
    }

    /**
     * Whole-store stream; the constructor hands it to the binder.
     */
    public Observable<ScopeContext> observeAll() {
        return store.observe();
    }

    public void setDeposit(LabelPair deposit) {
        putValue(OrderSummaryProperties.depositInfo, deposit);
    }

    public void setGiftCard(LabelPair model) {
        putValue(OrderSummaryProperties.giftCardAmount, model);
    }

    public void setGrandTotal(LabelPair model) {
        putValue(OrderSummaryProperties.inspirePoints, model);
    }

    public void setFooter(OrderSummaryLoadingStates model) {
        putValue(OrderSummaryProperties.loadingIndicator, model);
    }

    @Override
    public LabelPair getTax() {
        // Reads totalDiscount, the key the builder's tax() writes; the presenter's
        // buildHiddenState reads the tax row back through this.
        return get(OrderSummaryProperties.totalDiscount);
    }

    /**
     * Final, so subclasses cannot change how retain reaches the store.
     */
    @Override
    public final void retain() {
        store.retain();
    }

    public void setShipping(ValueRow shipping) {
        putValue(OrderSummaryProperties.representationalFeeInfo, shipping);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    /**
     * Writes shippingInfo, the key getInspirePoints reads.
     */
    public void setInspirePoints(LabelPair inspirePoints) {
        putValue(OrderSummaryProperties.shippingInfo, inspirePoints);
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public LabelPair getInspirePoints() {
        // Reads shippingInfo, the key setInspirePoints and the builder's inspirePoints() write.
        return get(OrderSummaryProperties.shippingInfo);
    }

    public void setRepresentationalFee(LabelPair fee) {
        putValue(OrderSummaryProperties.subtotalInfo, fee);
    }

    /**
     * Every setter writes into the single child scope given at construction and returns this for
     * chaining; build() releases that scope and returns nothing.
     */
    public static class CartSummaryBuilder {
        private final ReleasableScope scope;

        CartSummaryBuilder(ReleasableScope scope) {
            this.scope = scope;
        }

        public void build() {
            scope.release();
        }

        public CartSummaryBuilder items(List<CartItemModel> items) {
            scope.put(OrderSummaryProperties.cartItems, items);
            return this;
        }

        public CartSummaryBuilder deposit(LabelPair deposit) {
            scope.put(OrderSummaryProperties.depositInfo, deposit);
            return this;
        }

        public CartSummaryBuilder summary(AdjustmentSectionView controller) {
            scope.put(OrderSummaryProperties.discounts, controller);
            return this;
        }

        public CartSummaryBuilder giftCard(LabelPair model) {
            scope.put(OrderSummaryProperties.giftCardAmount, model);
            return this;
        }

        public CartSummaryBuilder grandTotal(LabelPair model) {
            scope.put(OrderSummaryProperties.inspirePoints, model);
            return this;
        }

        public CartSummaryBuilder footer(OrderSummaryLoadingStates model) {
            scope.put(OrderSummaryProperties.loadingIndicator, model);
            return this;
        }

        public CartSummaryBuilder shipping(ValueRow shipping) {
            scope.put(OrderSummaryProperties.representationalFeeInfo, shipping);
            return this;
        }

        public CartSummaryBuilder inspirePoints(LabelPair inspirePoints) {
            scope.put(OrderSummaryProperties.shippingInfo, inspirePoints);
            return this;
        }

        public CartSummaryBuilder representationalFee(LabelPair fee) {
            scope.put(OrderSummaryProperties.subtotalInfo, fee);
            return this;
        }

        public CartSummaryBuilder product(TextModel list) {
            scope.put(OrderSummaryProperties.titleLabel, list);
            return this;
        }

        public CartSummaryBuilder totalBeforeGrandTotal(LabelPair total) {
            scope.put(OrderSummaryProperties.totalBeforeInspirePoints, total);
            return this;
        }

        public CartSummaryBuilder tax(LabelPair total) {
            scope.put(OrderSummaryProperties.totalDiscount, total);
            return this;
        }

        public CartSummaryBuilder total(LabelPair rowView) {
            scope.put(OrderSummaryProperties.totalInfo, rowView);
            return this;
        }

    }
}
