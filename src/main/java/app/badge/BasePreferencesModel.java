/*
 * Holds the preferred-products model state in a CallbackScope keyed by PreferredProductsProperties
 * keys. Getters read through getValue and single setters write through setValue. Grouped writes go
 * through a Builder over the child scope from getStore, which apply then releases. An
 * ObserverRegistry fed by the scope's observe() stream serves data-binding property callbacks,
 * while retain, release and cancel pass straight to the scope. Subclasses call initialize so
 * missing defaults are filled before the model is used.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.ListAdapter;
import item.ItemModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import productdetail.ProductBase;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class BasePreferencesModel extends ProfileModel {
    private final CallbackScope store = new CallbackScope();
    private ObserverRegistry presenter;
    {
        // Runs after the store field initializer because instance initializers execute in textual
        // order, so createStore() already sees a non-null store here.
        presenter = new ObserverRegistry(this, createStore());
    }
    BasePreferencesModel() {
    }
    /**
     * Collects several values in one child scope obtained from getStore; that scope is not
     * released until apply() is called, so a chain without apply leaves it unreleased.
     */
    public static class Builder {
        private final ReleasableScope scope;
        Builder(ReleasableScope scope) {
            this.scope = scope;
        }
        public void apply() {
            scope.release();
        }
        public Builder loading(ItemModel value) {
            scope.put(PreferredProductsProperties.loading, value);
            return this;
        }
        public Builder preferredProductsLabel(TextModel value) {
            scope.put(PreferredProductsProperties.preferredProductsLabel, value);
            return this;
        }
    }
    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return store.observeChildren(list);
    }
    @Override
    public void addOnPropertyChangedCallback(final OnPropertyChangedCallback callback) {
        presenter.addOnPropertyChangedCallback(callback);
    }
    @Override
    public void removeOnPropertyChangedCallback(final OnPropertyChangedCallback callback) {
        presenter.removeOnPropertyChangedCallback(callback);
    }
    @Override
    public ItemModel getLoading() {
        return getValue(PreferredProductsProperties.loading);
    }
    @Override
    public TextModel getPreferredProductsLabel() {
        return getValue(PreferredProductsProperties.preferredProductsLabel);
    }
    /**
     * Obtains a child scope, lets setDefaults fill only the keys that are still null, then
     * releases that scope; returns this so the call can be chained.
     */
    public BasePreferencesModel initialize() {
        ReleasableScope s = getStore();
        setDefaults(s);
        s.release();
        return this;
    }
    public void setDefaults(ReleasableScope scope) {
        // Existing values are kept; a missing product list is read from an empty map through
        // ListAdapter.
        if(scope.getValue(PreferredProductsProperties.preferredProducts) == null) {
            Map productIds = MapBuilder.builder().build();
            List preferredProducts = new ListAdapter().read(List.class, productIds);
            scope.put(PreferredProductsProperties.preferredProducts, preferredProducts);
        }
        if(scope.getValue(PreferredProductsProperties.isHidden) == null) {
            // A missing hidden flag becomes false, read by BooleanAdapter from a map whose value
            // entry is false.
            Map data = MapBuilder.builder().put("value",Boolean.valueOf(false)).build();
            Boolean isHidden = new BooleanAdapter().read(Boolean.class, data);
            scope.put(PreferredProductsProperties.isHidden, isHidden);
        }
    }
    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }
    @Override
    public synchronized void cancel() {
        store.cancel();
    }
    public Observable<ScopeContext> createStore() {
        return store.observe();
    }
    /**
     * Equality and hashCode both depend only on the store, so two models compare equal exactly
     * when their scopes do, and the two methods stay consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof BasePreferencesModel)) {
            return false;
        }
        final BasePreferencesModel other = (BasePreferencesModel)o;
        if(!this.store.equals(other.store)) {
            return false;
        }
        return true;
    }
    public void setHidden(Boolean hidden) {
        setValue(PreferredProductsProperties.isHidden, hidden);
    }
    /**
     * Writes the list under the preferredProducts key, the same key that setDefaults seeds when it
     * is empty.
     */
    public void setAlcoholProfiles(List<ProductBase> profiles) {
        setValue(PreferredProductsProperties.preferredProducts, profiles);
    }
    @Override
    public int hashCode() {
        return store.hashCode();
    }
    @Override
    public Boolean isHidden() {
        return getValue(PreferredProductsProperties.isHidden);
    }
    public BasePreferencesModel.Builder builder() {
        return new Builder(getStore());
    }
    public CompositeCancellable getMessageSource() {
        return store.getDisposables();
    }
    public <T> void setValue(final ScopeKey<T> id, T value) {
        store.putValue(id,value);
    }
    /**
     * Shares the instance lock with cancel, so handing out a child scope and cancelling the store
     * never run at the same time.
     */
    public synchronized ReleasableScope getStore() {
        return this.store.getOrCreateChildScope();
    }
    @Override
    public final void retain() {
        store.retain();
    }
    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }
    @Override
    public final void release() {
        store.release();
    }
}
