/*
 * Holds the state of one selected-address card in a CallbackScope and exposes it through getters
 * keyed by SelectedAddressProperties. Values reach the scope in one of two ways: straight in
 * through setProperty or setSelectedCard, or through an Editor that fills the child scope from
 * getEditor and releases it on commit. configure wraps the onConfigure hook the same way. An
 * ObserverRegistry over the scope's observe stream serves data-binding callbacks. Lifecycle,
 * equality and hashing delegate to the scope.
 */
package app.addressbook;

import java.util.List;

import app.binding.ObserverRegistry;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import reactive3.Observable;
import textview.TextModel;

public abstract class AbstractAddressCardViewModel
    extends AddressBookItemViewModel
{
    /**
     * Only place the card's values live; equals and hashCode compare this scope, so two cards with
     * equal scopes count as equal.
     */
    private final CallbackScope store = new CallbackScope();
    private ObserverRegistry binder;

    AbstractAddressCardViewModel() {
        // The scope field is initialized before this runs, so createBinding observes a live scope.
        binder = new ObserverRegistry(this, createBinding());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public RowModel getCreateAddressButton() {
        // Reads the change-address button key, the same key Editor.createButton writes.
        return getProperty(SelectedAddressProperties.changeAddressButtonKey);
    }

    @Override
    public AddressItemBase getCard() {
        // Set either directly by setSelectedCard or through the child scope by Editor.card.
        return getProperty(SelectedAddressProperties.selectedAddressKey);
    }

    @Override
    public TextModel getCardTitle() {
        return getProperty(SelectedAddressProperties.selectedTitleLabelKey);
    }

    public AbstractAddressCardViewModel configure() {
        ReleasableScope context = getEditor();
        onConfigure(context);
        context.release();
        return this;
    }

    public void onConfigure(ReleasableScope context) {}

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public String getTitle() {
        // Reads titleKey; the Editor's title method writes the separate selected-title label key,
        // which getCardTitle reads instead.
        return getProperty(SelectedAddressProperties.titleKey);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractAddressCardViewModel)) return false;
        AbstractAddressCardViewModel that = (AbstractAddressCardViewModel) o;
        return store.equals(that.store);
    }

    public Observable<ScopeContext> createBinding() {
        return store.observe();
    }

    public void setSelectedCard(AddressItemBase card) {
        // Goes straight to the store, not through the child scope that getEditor hands out.
        setProperty(SelectedAddressProperties.selectedAddressKey, card);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    public Editor edit() {
        return new Editor(getEditor());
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
     * Chains writes of the button, card and title label into one child scope; commit releases that
     * scope and ends the chain.
     */
    public static class Editor {

        private final ReleasableScope editor;

        Editor(ReleasableScope context) {
            editor = context;
        }

        public void commit() {
            editor.release();
        }

        public Editor createButton(RowModel button) {
            editor.put(SelectedAddressProperties.changeAddressButtonKey, button);
            return this;
        }

        public Editor card(AddressItemBase card) {
            editor.put(SelectedAddressProperties.selectedAddressKey, card);
            return this;
        }

        public Editor title(TextModel title) {
            editor.put(SelectedAddressProperties.selectedTitleLabelKey, title);
            return this;
        }

    }
}
