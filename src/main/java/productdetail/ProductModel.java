/*
 * Holds the product card's state, a ProductItem and a hidden flag, in a CallbackScope keyed by
 * ProductProperties. init() sets hidden to false by default; ProductCardPresenter calls it from
 * its constructor and later swaps in a new product through ProductEditor on each bind. Edits take
 * a child scope from getState() and release it on commit. Binding callbacks, lifecycle calls,
 * equality and hashing all go through the store.
 */
package productdetail;

import java.util.List;
import java.util.Map;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;

public abstract class ProductModel extends ProductBase {
    private final CallbackScope store = new CallbackScope();
    /**
     * Must follow store because createObservable() reads it, and field initializers run in
     * declaration order.
     */
    private ObserverRegistry binder = new ObserverRegistry(this, createObservable());

    ProductModel() {
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public ProductItem getProduct() {
        // Returns the ProductItem from the latest committed edit, which ProductCardPresenter.bind
        // replaces on each call.
        return getValue(ProductProperties.PRODUCT);
    }

    /**
     * Takes a child scope, applies the hidden default and releases the scope, so the default is
     * stored the same way an editor commit would store it.
     */
    public ProductModel init() {
        ReleasableScope state = getState();
        initDefaultHidden(state);
        state.release();
        return this;
    }

    // Sets the hidden flag to false unless a value is already present.
    public void initDefaultHidden(ReleasableScope releasableScope) {
        ParameterizedKey parameterizedKey = ProductProperties.HIDDEN;
        if (releasableScope.getValue(parameterizedKey) == null) {
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            releasableScope.put(parameterizedKey, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    public <T> T getValue(ScopeKey<T> scopeKey) {
        return this.store.getValue(scopeKey);
    }

    public ProductEditor edit() {
        return new ProductEditor(getState());
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    /**
     * Synchronized with cancel(), so taking a child scope and cancelling the store cannot run at
     * the same time on this object.
     */
    public synchronized ReleasableScope getState() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ProductProperties.HIDDEN);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.store.observeValue(scopeKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductModel)) {
            return false;
        }
        return this.store.equals(((ProductModel) obj).store);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    /**
     * Writes only the product; this editor has no setter for the hidden flag, which comes from
     * init().
     */
    public static class ProductEditor {
        private final ReleasableScope state;

        ProductEditor(ReleasableScope releasableScope) {
            this.state = releasableScope;
        }

        public ProductEditor setProduct(ProductItem productItem) {
            this.state.put(ProductProperties.PRODUCT, productItem);
            return this;
        }

        /**
         * Releases the scope taken in edit(); ProductCardPresenter.bind calls it right after
         * setProduct.
         */
        public void commit() {
            this.state.release();
        }
    }
}
