/*
 * Holds the category profile view model's state in a CallbackScope keyed by PreferencesKeys: title
 * text, title label, the nested preferred-products model and the list of profile sections. Getters
 * read through getValue. Grouped writes go through a Builder over the child scope from getStore,
 * which apply releases. An ObserverRegistry built on the scope's observe() stream handles
 * data-binding callbacks, and retain, release and cancel forward to the scope.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

public abstract class BaseViewModel extends ActionItemBase {
    private final CallbackScope store = new CallbackScope();
    private ObserverRegistry presenter;
    {
        // Placed after the store field so the scope already exists when createStore() is called,
        // since initializers run in textual order.
        presenter = new ObserverRegistry(this, createStore());
    }
    BaseViewModel() {
    }
    /**
     * Each setter puts one value into the shared child scope and returns the builder; apply()
     * releases the scope once the chain is done.
     */
    public static class Builder {
        private final ReleasableScope scope;
        Builder(ReleasableScope scope) {
            this.scope = scope;
        }
        public void apply() {
            scope.release();
        }
        public Builder alcoholProfiles(List<ProfileSectionPresenter> value) {
            scope.put(PreferencesKeys.alcoholProfilesKey, value);
            return this;
        }
        public BaseViewModel.Builder preferredProductsViewModel(ProfileModel value) {
            scope.put(PreferencesKeys.preferredProductsKey, value);
            return this;
        }
        public BaseViewModel.Builder titleLabel(TextModel value) {
            scope.put(PreferencesKeys.titleKey, value);
            return this;
        }
        public Builder title(String value) {
            scope.put(PreferencesKeys.titleTextKey, value);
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
    public ProfileModel getPreferredProductsViewModel() {
        return getValue(PreferencesKeys.preferredProductsKey);
    }
    public <T> T getValue(ScopeKey<T> key) {
        return store.getValue(key);
    }
    @Override
    public TextModel getTitleLabel() {
        return getValue(PreferencesKeys.titleKey);
    }
    public Observable<ScopeContext> createStore() {
        return store.observe();
    }
    public BaseViewModel.Builder builder() {
        return new Builder(getStore());
    }
    /**
     * Synchronized on the same lock as cancel, so a child scope is never obtained while cancel
     * runs.
     */
    public synchronized ReleasableScope getStore() {
        return store.getOrCreateChildScope();
    }
    @Override
    public synchronized void cancel() {
        store.cancel();
    }
    @Override
    public String getTitle() {
        return getValue(PreferencesKeys.titleTextKey);
    }
    /**
     * Equality, like hashCode, depends only on the store, which keeps the two consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof BaseViewModel)) {
            return false;
        }
        final BaseViewModel other = (BaseViewModel)o;
        if(!this.store.equals(other.store)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        return store.hashCode();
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
