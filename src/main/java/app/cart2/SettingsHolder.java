/*
 * Keeps checkout page view state in a CallbackScope keyed by CheckoutViewProperties keys. Getters
 * read one key each from that store, and the plain setters write one key each straight into it.
 * The Builder instead collects several writes on a child scope from openEditor, and commit
 * releases that scope. Property-change callbacks go to an ObserverRegistry built on the store's
 * observe flow. Equality and hashing depend on the store alone, and applyDefaults fills the
 * error-message and cart-item lists only when they are absent.
 */
package app.cart2;

import app.cart.CartSummaryContract;
import app.cart.ui.CartItemModel;
import app.data.adapters.ListAdapter;
import app.binding.ObserverRegistry;
import app.dialog.DialogModel;
import app.incentive.AbstractInspirePointsCard;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import checkout.shipping2.ShippingMethodModel;
import item.ItemModel;
import java.util.List;
import java.util.Map;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

/**
 * Exposes each checkout page element as a typed getter over the shared store and adds lifecycle
 * and observation methods that forward to it.
 */
public abstract class SettingsHolder extends CheckoutPageComponent {
    /**
     * Backing scope for every getter, setter, observer and lifecycle call in this class; Builder
     * writes reach it through child scopes it creates.
     */
    private final CallbackScope store;
    private ObserverRegistry delegate;

    SettingsHolder() {
        store = new CallbackScope();
        // The delegate is built after the store is assigned because getFlow reads the store;
        // swapping these two lines would call observe on a null field.
        this.delegate = new ObserverRegistry(this, getFlow());
    }

    public Builder newBuilder() {
        // Each builder wraps the scope returned by openEditor and keeps it until commit releases
        // it.
        return new Builder(openEditor());
    }

    public CompositeCancellable getStore() {
        return store.getDisposables();
    }

    public <T> void putValue(ScopeKey<T> scopeKey, T t) {
        store.putValue(scopeKey, t);
    }

    /**
     * Synchronized on this holder, as cancel is, so opening an editor and cancelling the store
     * never run at the same time.
     */
    public synchronized ReleasableScope openEditor() {
        return store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        delegate.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        delegate.removeOnPropertyChangedCallback(callback);
    }

    public List<CartItemModel> getEntries() {
        return getValue(CheckoutViewProperties.cartItems);
    }

    @Override
    public AdjustmentSectionView getSectionView() {
        return getValue(CheckoutViewProperties.adjustments);
    }

    @Override
    public TotalView getTotalView() {
        return getValue(CheckoutViewProperties.bottomBar);
    }

    @Override
    public EmptyCartView getEmptyCartView() {
        return getValue(CheckoutViewProperties.cartEmptyView);
    }

    @Override
    public CartSummaryContract getCheckoutSummary() {
        return getValue(CheckoutViewProperties.checkoutSummaryCartDetail);
    }

    @Override
    public DialogModel getErrorPage() {
        return getValue(CheckoutViewProperties.errorPage);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getValue(CheckoutViewProperties.fullPageLoadingIndicator);
    }

    @Override
    public String getTitle() {
        return getValue(CheckoutViewProperties.title);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsHolder)) {
            return false;
        }
        // Only the store is compared and the delegate is ignored, which keeps equals consistent
        // with hashCode below.
        return this.store.equals(((SettingsHolder) obj).store);
    }

    @Override
    public AbstractInspirePointsCard getInspirePoints() {
        return getValue(CheckoutViewProperties.inspirePoints);
    }

    @Override
    public RowModel getLegalNoteButton() {
        return getValue(CheckoutViewProperties.legalNoteButton);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public ShippingMethodModel getShippingMethods() {
        return getValue(CheckoutViewProperties.shippingMethods);
    }

    public SettingsHolder applyDefaults() {
        // Opens an editor, fills the defaults through it, then releases it; returning this lets
        // the call be chained after construction.
        ReleasableScope openEditor = openEditor();
        setDefaults(openEditor);
        openEditor.release();
        return this;
    }

    // Missing list values are filled with empty lists.
    public void setDefaults(ReleasableScope releasableScope) {
        // Only a null value counts as missing, so an existing empty list stays as it is; the
        // default list is whatever ListAdapter reads as List.class from a map built with no
        // entries.
        if (releasableScope.getValue(CheckoutViewProperties.errorMessages) == null) {
            Map map = MapBuilder.builder().build();
            releasableScope.put(CheckoutViewProperties.errorMessages, new ListAdapter().read(List.class, map));
        }
        // The same null check and empty-map read are repeated for cart items; keys other than
        // these two are left untouched.
        if (releasableScope.getValue(CheckoutViewProperties.cartItems) == null) {
            Map map = MapBuilder.builder().build();
            releasableScope.put(CheckoutViewProperties.cartItems, new ListAdapter().read(List.class, map));
        }
    }

    /**
     * Every typed getter above goes through this method, so a key that was never put returns
     * whatever the store gives for an absent value.
     */
    public <T> T getValue(ScopeKey<T> scopeKey) {
        return store.getValue(scopeKey);
    }

    @Override
    public final void retain() {
        // Final, like release, so subclasses cannot change how the holder's lifecycle forwards to
        // the store.
        store.retain();
    }

    public Observable<ScopeContext> getFlow() {
        return store.observe();
    }

    /**
     * Writes straight into the store without a child scope, unlike Builder.setEntries, which
     * writes the same key through an editor.
     */
    public void setEntries(List<CartItemModel> list) {
        putValue(CheckoutViewProperties.cartItems, list);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return store.observeValue(scopeKey);
    }

    public void setSource(CartSummaryContract cartSummaryContract) {
        putValue(CheckoutViewProperties.checkoutSummaryCartDetail, cartSummaryContract);
    }

    public void setItems(List<TextModel> list) {
        putValue(CheckoutViewProperties.errorMessages, list);
    }

    @Override
    public final void release() {
        store.release();
    }

    public void setOptions(AbstractInspirePointsCard abstractInspirePointsCard) {
        putValue(CheckoutViewProperties.inspirePoints, abstractInspirePointsCard);
    }

    public void setLimits(ShippingMethodModel shippingMethodModel) {
        putValue(CheckoutViewProperties.shippingMethods, shippingMethodModel);
    }

    /**
     * Collects writes on a single child scope; each setter returns this so calls can be chained,
     * and commit ends the chain.
     */
    public static class Builder {
        private final ReleasableScope scope;

        Builder(ReleasableScope releasableScope) {
            this.scope = releasableScope;
        }

        public Builder setDisplay(AdjustmentSectionView adjustmentSectionView) {
            this.scope.put(CheckoutViewProperties.adjustments, adjustmentSectionView);
            return this;
        }

        /**
         * Releases the wrapped scope and returns nothing, so it has to be the last call in a
         * builder chain.
         */
        public void commit() {
            this.scope.release();
        }

        public Builder setGroup(TotalView totalView) {
            this.scope.put(CheckoutViewProperties.bottomBar, totalView);
            return this;
        }

        public Builder setMode(EmptyCartView emptyCartView) {
            this.scope.put(CheckoutViewProperties.cartEmptyView, emptyCartView);
            return this;
        }

        public Builder setEntries(List<CartItemModel> list) {
            this.scope.put(CheckoutViewProperties.cartItems, list);
            return this;
        }

        public Builder setSource(CartSummaryContract cartSummaryContract) {
            this.scope.put(CheckoutViewProperties.checkoutSummaryCartDetail, cartSummaryContract);
            return this;
        }

        public Builder setTag(ItemModel itemModel) {
            // setTag and setExtra both take an ItemModel but write different keys; only the key
            // written by setExtra is read back, by getLoadingIndicator.
            this.scope.put(CheckoutViewProperties.componentsLoadingIndicator, itemModel);
            return this;
        }

        public Builder setItems(List<TextModel> list) {
            this.scope.put(CheckoutViewProperties.errorMessages, list);
            return this;
        }

        public Builder setLimit(DialogModel dialogModel) {
            this.scope.put(CheckoutViewProperties.errorPage, dialogModel);
            return this;
        }

        public Builder setExtra(ItemModel itemModel) {
            this.scope.put(CheckoutViewProperties.fullPageLoadingIndicator, itemModel);
            return this;
        }

        public Builder setOptions(AbstractInspirePointsCard abstractInspirePointsCard) {
            this.scope.put(CheckoutViewProperties.inspirePoints, abstractInspirePointsCard);
            return this;
        }

        public Builder setFilter(RowModel rowModel) {
            this.scope.put(CheckoutViewProperties.legalNoteButton, rowModel);
            return this;
        }

        public Builder setSchedule(ShippingMethodModel shippingMethodModel) {
            this.scope.put(CheckoutViewProperties.shippingMethods, shippingMethodModel);
            return this;
        }

        public Builder setName(String str) {
            // The title is stored as a plain String under the title key, which getTitle reads back
            // unchanged.
            this.scope.put(CheckoutViewProperties.title, str);
            return this;
        }
    }
}
