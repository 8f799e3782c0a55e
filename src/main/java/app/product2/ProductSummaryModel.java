/*
 * Abstract summary model that keeps an item, a top-picks bubble model, a title and a hidden flag
 * in a CallbackScope, and serves them to ProductDetailViewBase's getters. The public setters write
 * single values straight to the scope through setValue. edit and initDefaults instead go through a
 * child scope that is released afterwards. An ObserverRegistry built from the scope's observe
 * stream carries property-change callbacks. getRouter exposes the scope's disposables so that
 * subclasses can register subscriptions on them, as TopPicksViewAllPresenter does.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.model4.Item;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import java.util.List;
import java.util.Map;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class ProductSummaryModel extends ProductDetailViewBase {
    private final CallbackScope binder;
    private ObserverRegistry helper;

    /**
     * Has no setters, so committing it only releases the child scope; subclasses use it to open
     * and close an empty edit.
     */
    public static class ProductSummaryEditor {
        private final ReleasableScope scope;
        ProductSummaryEditor(ReleasableScope scope) {
            this.scope = scope;
        }

        public void commit() {
            scope.release();
        }
    }

    ProductSummaryModel() {
        this.binder = new CallbackScope();
        // This must run after binder is assigned, because createDataSource reads binder.observe().
        helper = new ObserverRegistry(this, createDataSource());
    }

    @Override
    public Item getItem() {
        // Read from the productSummary key, which setProductSummary fills.
        return getValue(ProductSummaryProperties.productSummary);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return this.binder.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback a2) {
        helper.addOnPropertyChangedCallback(a2);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback a2) {
        helper.removeOnPropertyChangedCallback(a2);
    }

    @Override
    public AbstractPointsBubbleModel getPointsBubble() {
        // Read from the topPicks key, which setTopPicks fills.
        return getValue(ProductSummaryProperties.topPicks);
    }

    /**
     * Opens a child scope, fills in the hidden default and releases the scope, then returns this
     * for chaining. A hidden flag that is already set is left unchanged.
     */
    public ProductSummaryModel initDefaults() {
        ReleasableScope editor = beginEdit();
        ensureHiddenDefault(editor);
        editor.release();
        return this;
    }

    public void ensureHiddenDefault(ReleasableScope scope) {
        // isHidden falls back to false when nothing has set it yet
        ParameterizedKey key = ProductSummaryProperties.isHidden;
        if (scope.getValue(key) == null) {
            Map binding = MapBuilder.builder()
                    .put("value", Boolean.valueOf(false))
                    .build();
            // Decodes false from a one-entry map keyed "value" through BooleanAdapter, the same
            // way AvailabilityModel fills its default.
            scope.put(key, new BooleanAdapter().read(Boolean.class, binding));
        }
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.binder.getValue(key);
    }

    public Observable<ScopeContext> createDataSource() {
        return this.binder.observe();
    }

    @Override
    public synchronized void cancel() {
        this.binder.cancel();
    }

    public void setProductSummary(Item item) {
        setValue(ProductSummaryProperties.productSummary, item);
    }

    @Override
    public String getTitle() {
        return getValue(ProductSummaryProperties.title);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductSummaryModel)) {
            return false;
        }
        ProductSummaryModel other = (ProductSummaryModel)obj;
        return this.binder.equals(other.binder);
    }

    public void setTitle(String title) {
        setValue(ProductSummaryProperties.title, title);
    }

    public void setTopPicks(AbstractPointsBubbleModel topPicks) {
        setValue(ProductSummaryProperties.topPicks, topPicks);
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ProductSummaryProperties.isHidden);
    }

    public ProductSummaryEditor edit() {
        return new ProductSummaryEditor(beginEdit());
    }

    /**
     * Returns the binder's CompositeCancellable, which TopPicksViewAllPresenter passes to doOnNext
     * when it subscribes to the picks count.
     */
    public CompositeCancellable getRouter() {
        return this.binder.getDisposables();
    }

    /**
     * Direct write used by setProductSummary, setTitle and setTopPicks; it calls putValue on the
     * binder without going through the child scope that beginEdit returns.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        this.binder.putValue(key, value);
    }

    /**
     * Shares the instance monitor with cancel, so opening an edit scope and cancelling never
     * interleave on one model.
     */
    public synchronized ReleasableScope beginEdit() {
        return this.binder.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.binder.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.binder.observeValue(key);
    }

    @Override
    public final void release() {
        this.binder.release();
    }
}
