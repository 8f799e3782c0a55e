/*
 * Backs every cart item getter with a CallbackScope of property values, keyed by the
 * CartItemProperties keys. Writes are grouped: getStore opens a child scope, the builder or
 * applyDefaults puts values into it, and the batch ends when that scope is released. setProperty
 * instead writes to the root scope directly. An ObserverRegistry built over the scope's observe
 * stream relays property-change callbacks, and equality, hashing, retain, release and cancel all
 * delegate to the same scope.
 */
package app.cart.ui;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.product2.ProductPageModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import item.ItemModel;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class CartItemViewModelBase extends CartItemModel {
    /**
     * Holds the value of every property; getters, observers, equals and hashCode all read it.
     */
    private final CallbackScope props = new CallbackScope();
    /**
     * Must be declared after props. Field initializers run in order, and createProps reads props,
     * which would still be null if this line came first.
     */
    private ObserverRegistry propsBinder = new ObserverRegistry(this, createProps());

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    CartItemViewModelBase() {
    }

    @Override
    public TextModel getReducedPriceLabel() { return getProperty(CartItemProperties.reducedPriceLabelProperty); }

    @Override
    public TextModel getInfoLabel() { return getProperty(CartItemProperties.infoLabelProperty); }

    @Override
    public TextModel getRepresentationalFeeLabel() { return getProperty(CartItemProperties.representationalFeeLabelProperty); }

    @Override
    public TextModel getTotalPriceLabel() { return getProperty(CartItemProperties.totalPriceLabelProperty); }

    @Override
    public TextModel getTotalRepresentationalFeeLabel() { return getProperty(CartItemProperties.totalRepresentationalFeeLabelProperty); }

    @Override
    public BindableComponent getSpecificationIcon() { return getProperty(CartItemProperties.specificationIconProperty); }

    /**
     * The CartItemViewModel constructor calls this to seed defaults. The child scope is released
     * right after the defaults are written, as the builder's build does.
     */
    public CartItemViewModelBase applyAndCommit() {
        ReleasableScope store = getStore();
        applyDefaults(store);
        store.release();
        return this;
    }

    @Override
    public TextModel getStrikethroughPriceLabel() { return getProperty(CartItemProperties.strikethroughPriceLabelProperty); }

    /**
     * Writes isHidden only when the scope has no value, so a value put earlier in the same batch
     * wins. The default is the Boolean that BooleanAdapter reads from a map whose "value" entry is
     * FALSE.
     */
    public void applyDefaults(ReleasableScope scope) {
        if (scope.getValue(CartItemProperties.isHiddenProperty) == null) {
            scope.put(CartItemProperties.isHiddenProperty, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder()
                    .put("value", Boolean.FALSE)
                    .build()));
        }
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> subprops) {
        return props.observeChildren(subprops);
    }

    /**
     * Every typed getter in this class goes through here with its CartItemProperties key.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return props.getValue(key);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        propsBinder.addOnPropertyChangedCallback(listener);
    }

    /**
     * Called from a field initializer during construction, so it must not depend on anything set
     * in a constructor body.
     */
    public Observable<ScopeContext> createProps() {
        return props.observe();
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        propsBinder.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Bypasses the builder batch and writes the root scope directly, unlike bind's withErrorState.
     */
    public void setErrorState(ItemModel loadingIndicator) {
        setProperty(CartItemProperties.errorStateProperty, loadingIndicator);
    }

    /**
     * Wraps the child scope from getStore; the builder's puts and its final release all act on
     * that one scope.
     */
    public CartItemViewModelBuilder newBuilder() {
        return new CartItemViewModelBuilder(getStore());
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        this.props.putValue(key, value);
    }

    /**
     * Synchronized, so two threads asking for the store at once are serialized while the child
     * scope is obtained.
     */
    public synchronized ReleasableScope getStore() {
        return this.props.getOrCreateChildScope();
    }

    @Override
    public TextModel getPriceLabel() { return getProperty(CartItemProperties.priceLabelProperty); }

    /**
     * Synchronized like getStore, so cancelling cannot interleave with a store being obtained.
     */
    @Override
    public synchronized void cancel() {
        this.props.cancel();
    }

    /**
     * Two view models are equal exactly when their property scopes are equal, whatever their
     * subclass. hashCode uses the same scope, so the pair stays consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CartItemViewModelBase)) {
            return false;
        }
        CartItemViewModelBase cartItemViewModelBase = (CartItemViewModelBase) obj;
        return this.props.equals(cartItemViewModelBase.props);
    }

    @Override
    public ItemModel getLoadingIndicator() { return getProperty(CartItemProperties.loadingIndicatorProperty); }

    @Override
    public int hashCode() {
        return this.props.hashCode();
    }

    @Override
    public Boolean isHidden() { return getProperty(CartItemProperties.isHiddenProperty); }

    @Override
    public ProductPageModel getAddToCartButton() { return getProperty(CartItemProperties.addToCartButtonProperty); }

    @Override
    public TextModel getDepositOnlyLabel() { return getProperty(CartItemProperties.depositOnlyLabelProperty); }

    @Override
    public ItemModel getErrorState() { return getProperty(CartItemProperties.errorStateProperty); }

    @Override
    public TextModel getInventoryLabel() { return getProperty(CartItemProperties.inventoryLabelProperty); }

    @Override
    public LotteryInfoBase getLotteryInfoViewModel() { return getProperty(CartItemProperties.lotteryInfoViewModelProperty); }

    @Override
    public TextModel getNameLabel() { return getProperty(CartItemProperties.nameLabelProperty); }

    /**
     * Final, as is release, so subclasses cannot change the delegation to the scope.
     */
    @Override
    public final void retain() {
        this.props.retain();
    }

    @Override
    public String getProductSku() { return getProperty(CartItemProperties.productSkuProperty); }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.props.observeValue(key);
    }

    @Override
    public TextModel getQuantityLabel() { return getProperty(CartItemProperties.quantityLabelProperty); }

    @Override
    public final void release() {
        this.props.release();
    }

    @Override
    public TextModel getQuantityLimitLabel() { return getProperty(CartItemProperties.quantityLimitLabelProperty); }

    /**
     * Sets cart item properties on a child scope in any order. Each with method puts one key and
     * returns the builder for chaining, and build releases the scope and returns nothing. No
     * method here writes isHidden, which comes only from applyDefaults.
     */
    public static class CartItemViewModelBuilder {
        private final ReleasableScope store;

        /**
         * Package-private; instances come from newBuilder, which hands in the store.
         */
        CartItemViewModelBuilder(ReleasableScope store) {
            this.store = store;
        }

        public CartItemViewModelBuilder withAccessibilityDescription(String str) {
            this.store.put(CartItemProperties.accessibilityDescriptionProperty, str);
            return this;
        }

        public CartItemViewModelBuilder withAddToCartButton(ProductPageModel productPageModel) {
            this.store.put(CartItemProperties.addToCartButtonProperty, productPageModel);
            return this;
        }

        /**
         * Call last, because it releases the store; CartItemViewModel.bind ends its chain with it.
         */
        public void build() {
            this.store.release();
        }

        public CartItemViewModelBuilder withDepositOnlyLabel(TextModel textModel) {
            this.store.put(CartItemProperties.depositOnlyLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withErrorState(ItemModel itemModel) {
            this.store.put(CartItemProperties.errorStateProperty, itemModel);
            return this;
        }

        public CartItemViewModelBuilder withInfoLabel(TextModel textModel) {
            this.store.put(CartItemProperties.infoLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withInventoryLabel(TextModel textModel) {
            this.store.put(CartItemProperties.inventoryLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withItemImageUrl(String str) {
            this.store.put(CartItemProperties.itemImageUrlProperty, str);
            return this;
        }

        public CartItemViewModelBuilder withLoadingIndicator(ItemModel itemModel) {
            this.store.put(CartItemProperties.loadingIndicatorProperty, itemModel);
            return this;
        }

        public CartItemViewModelBuilder withLotteryInfoViewModel(LotteryInfoBase lotteryInfoBase) {
            this.store.put(CartItemProperties.lotteryInfoViewModelProperty, lotteryInfoBase);
            return this;
        }

        public CartItemViewModelBuilder withNameLabel(TextModel textModel) {
            this.store.put(CartItemProperties.nameLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withPriceLabel(TextModel textModel) {
            this.store.put(CartItemProperties.priceLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withProductSku(String str) {
            this.store.put(CartItemProperties.productSkuProperty, str);
            return this;
        }

        public CartItemViewModelBuilder withQuantityLabel(TextModel textModel) {
            this.store.put(CartItemProperties.quantityLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withQuantityLimitLabel(TextModel textModel) {
            this.store.put(CartItemProperties.quantityLimitLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withReducedPriceLabel(TextModel textModel) {
            this.store.put(CartItemProperties.reducedPriceLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withRepresentationalFeeLabel(TextModel textModel) {
            this.store.put(CartItemProperties.representationalFeeLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withSpecificationIcon(BindableComponent bindableComponent) {
            this.store.put(CartItemProperties.specificationIconProperty, bindableComponent);
            return this;
        }

        public CartItemViewModelBuilder withStrikethroughPriceLabel(TextModel textModel) {
            this.store.put(CartItemProperties.strikethroughPriceLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withTotalPriceLabel(TextModel textModel) {
            this.store.put(CartItemProperties.totalPriceLabelProperty, textModel);
            return this;
        }

        public CartItemViewModelBuilder withTotalRepresentationalFeeLabel(TextModel textModel) {
            this.store.put(CartItemProperties.totalRepresentationalFeeLabelProperty, textModel);
            return this;
        }
    }
}
