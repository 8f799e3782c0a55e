/*
 * Holds a product page's price section in one CallbackScope and serves it through the
 * ProductPageModel getters, each reading one ProductPriceProperties key; several keys are read by
 * two getters. Bulk changes go through BaseProductBuilder, which edit creates around the child
 * scope from getEditor and apply finishes. setValue and its two wrappers instead put single values
 * into the store directly. commit seeds defaults for the two quantities and isHidden. Callbacks,
 * equality, hashing, retain, release, cancel and the disposables from getQueue all come from the
 * same store.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.IntegerAdapter;
import item.ItemModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class BaseProductModel extends ProductPageModel {
    private final CallbackScope store;
    private ObserverRegistry binding;

    BaseProductModel() {
        this.store = new CallbackScope();
        // getObservable reads the store, so this line must follow the store's assignment.
        this.binding = new ObserverRegistry(this, getObservable());
    }

    /**
     * Synchronized with cancel, so an editor is not opened while the store is being cancelled.
     */
    synchronized public ReleasableScope getEditor() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        this.binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        this.binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public TextModel getPointsLabel() {
        // price is set by setPrice and also read by getShippingInfo; likewise reducedPrice feeds
        // getDiscountInfo and strikeThroughPrice feeds getStrikePrice.
        return getValue(ProductPriceProperties.price);
    }

    @Override
    synchronized public void cancel() {
        this.store.cancel();
    }

    @Override
    public TextModel getSaleLabel() {
        return getValue(ProductPriceProperties.reducedPrice);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BaseProductModel)) return false;
        BaseProductModel that = (BaseProductModel) obj;
        // Equality and hashCode both delegate to the store, so they agree for any pair of models.
        return this.store.equals(that.store);
    }

    @Override
    public PriceFeeHint getPriceFeeHint() {
        return getValue(ProductPriceProperties.representationalFeeHint);
    }

    @Override
    public TextModel getNoticeLabel() {
        return getValue(ProductPriceProperties.strikeThroughPrice);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ProductPriceProperties.isHidden);
    }

    @Override
    public BindableComponent getIcon() {
        return getValue(ProductPriceProperties.unavailableProductIcon);
    }

    @Override
    public TextModel getAvailabilityLabel() {
        return getValue(ProductPriceProperties.unavailableProductLabel);
    }

    @Override
    public ItemModel getSeparator() {
        // unavailableProductView is read only here, while addToCartView is read by both
        // getBubbleImage and getPriceInfo.
        return getValue(ProductPriceProperties.unavailableProductView);
    }

    @Override
    public TextModel getPromotionalLabel() {
        return getValue(ProductPriceProperties.webExclusivePriceLabel);
    }

    /**
     * Defaults are written into the editor before it is released, and this is returned for
     * chaining.
     */
    public BaseProductModel commit() {
        ReleasableScope editor = getEditor();
        applyDefaults(editor);
        editor.release();
        return this;
    }

    /**
     * Each default is written only where the editor holds null, so values already set are kept.
     * The two quantities are read through IntegerAdapter from a map with "value" 0, and isHidden
     * through BooleanAdapter with FALSE. For example, a model whose editor already holds
     * maxInCartQuantity 6 keeps 6, while inCartQuantity gets the adapter's value for 0.
     */
    public void applyDefaults(ReleasableScope editor) {
        if (editor.getValue(ProductPriceProperties.inCartQuantity) == null) {
            editor.put(ProductPriceProperties.inCartQuantity, new IntegerAdapter().read(Integer.class, MapBuilder.<String, Object>builder().put("value", 0).build()));
        }

        if (editor.getValue(ProductPriceProperties.maxInCartQuantity) == null) {
            editor.put(ProductPriceProperties.maxInCartQuantity, new IntegerAdapter().read(Integer.class, MapBuilder.<String, Object>builder().put("value", 0).build()));
        }

        if (editor.getValue(ProductPriceProperties.isHidden) == null) {
            editor.put(ProductPriceProperties.isHidden, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }

    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> getObservable() {
        return this.store.observe();
    }

    @Override
    public ItemModel getBubbleImage() {
        return getValue(ProductPriceProperties.addToCartView);
    }

    /**
     * Writes inCartQuantity, the same value getMinimumQuantity returns, straight into the store
     * with putValue rather than through an editor.
     */
    public void setPosition(Integer position) {
        setValue(ProductPriceProperties.inCartQuantity, position);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public Integer getMinimumQuantity() {
        return getValue(ProductPriceProperties.inCartQuantity);
    }

    /**
     * Writes isHidden straight into the store without going through getEditor.
     */
    public void setHidden(Boolean hidden) {
        setValue(ProductPriceProperties.isHidden, hidden);
    }

    public BaseProductBuilder edit() {
        return new BaseProductBuilder(getEditor());
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public Integer getMaximumQuantity() {
        return getValue(ProductPriceProperties.maxInCartQuantity);
    }

    @Override
    public final void release() {
        store.release();
    }

    /**
     * Exposes the store's CompositeCancellable so callers can add their subscriptions to it.
     */
    public CompositeCancellable getQueue() {
        return this.store.getDisposables();
    }

    /**
     * Single-value write used by setPosition and setHidden; any ScopeKey and a value of its type
     * can be passed.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        this.store.putValue(key, value);
    }

    // The cart row (ShoppingCartItemBinding) reads the same price-section values under its names.
    @Override
    public TextModel getName() {
        return getValue(ProductPriceProperties.webExclusivePriceLabel);
    }

    @Override
    public TextModel getStrikePrice() {
        return getValue(ProductPriceProperties.strikeThroughPrice);
    }

    @Override
    public ItemModel getPriceInfo() {
        return getValue(ProductPriceProperties.addToCartView);
    }

    @Override
    public TextModel getShippingInfo() {
        return getValue(ProductPriceProperties.price);
    }

    @Override
    public TextModel getSubtotal() {
        return getValue(ProductPriceProperties.unavailableProductLabel);
    }

    @Override
    public BindableComponent getBadge() {
        return getValue(ProductPriceProperties.unavailableProductIcon);
    }

    @Override
    public TextModel getDiscountInfo() {
        return getValue(ProductPriceProperties.reducedPrice);
    }

    /**
     * Each setter puts one value into the editor it was given; parameter names do not match the
     * keys, so go by the key each line writes.
     */
    public static class BaseProductBuilder {
        private final ReleasableScope editor;

        BaseProductBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        /**
         * unavailableProductAccessibilityDescription and accessibilityDescription have no getter
         * in this class.
         */
        public BaseProductBuilder setUnavailableProductAccessibilityDescription(String subtitle) {
            editor.put(ProductPriceProperties.unavailableProductAccessibilityDescription, subtitle);
            return this;
        }

        public BaseProductBuilder setAddToCartView(ItemModel iconSource) {
            editor.put(ProductPriceProperties.addToCartView, iconSource);
            return this;
        }

        public void apply() {
            editor.release();
        }

        /**
         * Read back by getMaximumQuantity; the only default for it is the one commit writes when
         * it is unset.
         */
        public BaseProductBuilder setMaxInCartQuantity(Integer priority) {
            editor.put(ProductPriceProperties.maxInCartQuantity, priority);
            return this;
        }

        public BaseProductBuilder setPrice(TextModel primaryAction) {
            editor.put(ProductPriceProperties.price, primaryAction);
            return this;
        }

        public BaseProductBuilder setReducedPrice(TextModel secondaryAction) {
            editor.put(ProductPriceProperties.reducedPrice, secondaryAction);
            return this;
        }

        /**
         * Read back by getPriceFeeHint, so the price section can carry an ActionItemModel, which
         * implements PriceFeeHint.
         */
        public BaseProductBuilder setRepresentationalFeeHint(PriceFeeHint style) {
            editor.put(ProductPriceProperties.representationalFeeHint, style);
            return this;
        }

        public BaseProductBuilder setStrikeThroughPrice(TextModel tertiaryAction) {
            editor.put(ProductPriceProperties.strikeThroughPrice, tertiaryAction);
            return this;
        }

        public BaseProductBuilder setAccessibilityDescription(String footer) {
            editor.put(ProductPriceProperties.accessibilityDescription, footer);
            return this;
        }

        public BaseProductBuilder setUnavailableProductIcon(BindableComponent badge) {
            editor.put(ProductPriceProperties.unavailableProductIcon, badge);
            return this;
        }

        public BaseProductBuilder setUnavailableProductLabel(TextModel quaternaryAction) {
            editor.put(ProductPriceProperties.unavailableProductLabel, quaternaryAction);
            return this;
        }

        public BaseProductBuilder setUnavailableProductView(ItemModel trailingIcon) {
            editor.put(ProductPriceProperties.unavailableProductView, trailingIcon);
            return this;
        }

        public BaseProductBuilder setWebExclusivePriceLabel(TextModel quinaryAction) {
            editor.put(ProductPriceProperties.webExclusivePriceLabel, quinaryAction);
            return this;
        }
    }
}
