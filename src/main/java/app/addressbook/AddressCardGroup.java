/*
 * Implements an address book section whose card title, address list and hidden flag live in a
 * CallbackScope. The Builder creates a group, takes a child scope from getEditor and puts the
 * title and addresses into it. build then fills in the hidden default, releases that scope and
 * returns the group. Getters read the scope, and an ObserverRegistry over its observe stream
 * serves data-binding callbacks. Lifecycle, equality and hashing delegate to the scope.
 */
package app.addressbook;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class AddressCardGroup
    implements AddressBookSection
{

    private ObserverRegistry binder;
    /**
     * Equality and hashing use only this scope.
     */
    private final CallbackScope group = new CallbackScope();

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<AddressItemBase> getAddresses() {
        return getProperty(AddressCardGroupProperties.addressesKey);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return group.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    /**
     * Package-private, so outside code gets groups through builder, which also applies the
     * defaults.
     */
    AddressCardGroup() {
        binder = new ObserverRegistry(this, createBinding());
    }

    // Defaults the hidden flag to false when the builder did not set it.
    public void initDefaults(ReleasableScope context) {
        // Builder never writes this key, so each built group takes this path; a value already put
        // through the same scope is kept.
        if (context.getValue(AddressCardGroupProperties.hiddenKey) == null) {
            BooleanAdapter adapter = new BooleanAdapter();
            // A one-entry map under the key value holds false, and the BooleanAdapter reads it
            // back as the Boolean that gets stored.
            Map values = MapBuilder.builder().put("value", false).build();
            Boolean value = adapter.read(Boolean.class, values);
            context.put(AddressCardGroupProperties.hiddenKey, value);
        }
    }

    @Override
    public synchronized void cancel() {
        group.cancel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressCardGroup)) return false;
        AddressCardGroup that = (AddressCardGroup) o;
        return group.equals(that.group);
    }

    public <T> T getProperty(ScopeKey<T> key) {
        return group.getValue(key);
    }

    @Override
    public TextModel getCardTitle() {
        return getProperty(AddressCardGroupProperties.cardTitleKey);
    }

    public Observable<ScopeContext> createBinding() {
        return group.observe();
    }

    public synchronized ReleasableScope getEditor() {
        return group.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        group.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return group.observeValue(key);
    }

    @Override
    public final void release() {
        group.release();
    }

    @Override
    public int hashCode() {
        return group.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // Filled by initDefaults when the group is made through Builder.
        return getProperty(AddressCardGroupProperties.hiddenKey);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Each Builder owns one group and one child scope; build releases that scope, so it ends the
     * chain.
     */
    public static class Builder {

        private final AddressCardGroup group;
        private final ReleasableScope editor;

        Builder() {
            group = new AddressCardGroup();
            editor = group.getEditor();
        }

        public Builder addresses(List<AddressItemBase> addresses) {
            editor.put(AddressCardGroupProperties.addressesKey, addresses);
            return this;
        }

        public AddressCardGroup build() {
            // The default is put into the same scope before release, together with the builder's
            // values.
            group.initDefaults(editor);
            editor.release();
            return group;
        }

        public Builder cardTitle(TextModel cardTitle) {
            editor.put(AddressCardGroupProperties.cardTitleKey, cardTitle);
            return this;
        }

    }
}
