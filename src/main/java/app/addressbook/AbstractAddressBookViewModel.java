/*
 * Keeps the address book screen's state in a CallbackScope and exposes it through getters keyed by
 * AddressBookViewProperties. Writes reach the scope in one of two ways: straight in through
 * setProperty, or through an Editor that puts values into the child scope from getEditor and
 * releases it on commit. configure follows the same get, fill, release order around the
 * onConfigure hook. An ObserverRegistry built over the scope's observe stream serves the
 * data-binding callbacks. Lifecycle calls (retain, release, cancel), equality and hashing all go
 * to the scope.
 */
package app.addressbook;

import java.util.List;

import app.binding.ObserverRegistry;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;

import item.ItemModel;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public abstract class AbstractAddressBookViewModel
    extends FormPresenter
{

    /**
     * Single holder of every property value; equals and hashCode compare this scope, so two view
     * models with equal scopes count as equal.
     */
    private final CallbackScope store =
        new CallbackScope();
    private ObserverRegistry binder;

    @Override
    public AddressRowModel getFormView() {
        // Returns whatever sits under the empty-state key; AddressBookPresenter puts an AddressRow
        // there and casts it back when it toggles the empty view.
        return getProperty(AddressBookViewProperties.emptyStateKey);
    }

    @Override
    public RowModel getCreateButton() {
        return getProperty(AddressBookViewProperties.createButtonKey);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getProperty(AddressBookViewProperties.loadingKey);
    }

    public List<AddressBookSection> getAddressCards() {
        return getProperty(AddressBookViewProperties.addressCardsKey);
    }

    @Override
    public String getTitle() {
        return getProperty(AddressBookViewProperties.titleKey);
    }

    AbstractAddressBookViewModel() {
        // The store field initializer has already run here, so createBinding observes a live
        // scope.
        binder = new ObserverRegistry(this, createBinding());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    /**
     * Everything onConfigure puts lands in one child scope, which is released as soon as the hook
     * returns.
     */
    public AbstractAddressBookViewModel configure() {
        ReleasableScope context = getEditor();
        onConfigure(context);
        context.release();
        return this;
    }

    /**
     * Empty hook; the scope it receives is released by configure right after it returns.
     */
    public void onConfigure(ReleasableScope context) {}

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbstractAddressBookViewModel)) {
            return false;
        }
        AbstractAddressBookViewModel that = (AbstractAddressBookViewModel) o;
        return store.equals(that.store);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return store.getValue(key);
    }

    public Observable<ScopeContext> createBinding() {
        return this.store.observe();
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    public void setAddressCards(List<AddressBookSection> items) {
        // Writes straight into the store rather than into the child scope an Editor uses;
        // AddressBookPresenter calls this each time a new address list is turned into sections.
        setProperty(AddressBookViewProperties.addressCardsKey, items);
    }

    /**
     * Each call wraps the scope from getOrCreateChildScope; nothing is released until commit.
     */
    public Editor edit() {
        return new Editor(getEditor());
    }

    /**
     * The scope's composite of cancellables; AddressBookPresenter registers its address
     * subscription here.
     */
    public CompositeCancellable getEventBus() {
        return store.getDisposables();
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    public synchronized ReleasableScope getEditor() {
        return store.getOrCreateChildScope();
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

    /**
     * Fluent writer for the screen's properties; each setter returns the same Editor so calls
     * chain, and commit releases the wrapped scope, so it ends the chain.
     */
    public static class Editor {

        private final ReleasableScope editor;

        Editor(ReleasableScope context) {
            editor = context;
        }

        public Editor addresses(List<AddressBookSection> addresses) {
            editor.put(AddressBookViewProperties.addressCardsKey, addresses);
            return this;
        }

        public void commit() {
            editor.release();
        }

        public Editor createButton(RowModel rowModel) {
            editor.put(AddressBookViewProperties.createButtonKey, rowModel);
            return this;
        }

        public Editor emptyState(AddressRowModel state) {
            editor.put(AddressBookViewProperties.emptyStateKey, state);
            return this;
        }

        public Editor loading(ItemModel status) {
            editor.put(AddressBookViewProperties.loadingKey, status);
            return this;
        }

        public Editor title(String title) {
            editor.put(AddressBookViewProperties.titleKey, title);
            return this;
        }

    }
}
