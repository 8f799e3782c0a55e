/*
 * Backs the presenter with a scope of IxneLixProperties values and exposes them through typed
 * getters. prepareState() fills the profile list default, edit() returns IxneLixBuilder for
 * batched writes ended by apply(), and putValue writes a single key directly. The same scope
 * supplies the binding-change stream for ObserverRegistry and the CompositeCancellable that
 * subclasses attach their subscriptions to.
 */
package app.badge;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.ListAdapter;
import app.dialog.DialogModel;
import app.profile.ProfileViewModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import item.ItemModel;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

/**
 * Presenter whose whole state lives in one CallbackScope. Every getter reads a
 * IxneLixProperties key from it, and writes go through a child editor scope.
 */
public abstract class IxneLixBase extends BadgeSectionPresenter {
    private final CallbackScope state;
    private ObserverRegistry bindingHelper;

    IxneLixBase() {
        state = new CallbackScope();
        // Assigned after state because createSource() reads it; bound views are notified from the
        // scope's observe stream.
        bindingHelper = new ObserverRegistry(this, createSource());
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return state.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return state.observeChildren(keys);
    }

    @Override
    public final void retain() {
        state.retain();
    }

    @Override
    public final void release() {
        state.release();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback binding) {
        bindingHelper.addOnPropertyChangedCallback(binding);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback binding) {
        bindingHelper.removeOnPropertyChangedCallback(binding);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IxneLixBase)) {
            return false;
        }

        IxneLixBase item = (IxneLixBase)obj;
        // Equality rests only on scope contents, consistent with hashCode.
        if (!state.equals(item.state)) {
            return false;
        }

        return true;
    }

    /**
     * Call before reading generalAlcoholProfiles; IxneLixViewModel does so before its first
     * edit().
     */
    public IxneLixBase prepareState() {
        final ReleasableScope state = getStateEditor();
        ensureDefaultProfiles(state);
        state.release();
        return this;
    }

    // Seeds an empty profile list when none has been set yet.
    public void ensureDefaultProfiles(ReleasableScope state) {
        // Only an unset list is replaced, so a list already put keeps its items.
        if(state.getValue(IxneLixProperties.generalAlcoholProfiles) == null) {
            final Map<String, Object> fields = MapBuilder.<String, Object>builder().build();
            // The adapter reads from an empty field map; the raw result is cast to the typed list.
            state.put(IxneLixProperties.generalAlcoholProfiles, (List<AlcoholProfileItem>) new ListAdapter().read(List.class, fields));
        }
    }

    @Override
    public TextModel getBadgesLabel() {
        return getValue(IxneLixProperties.generalProfileLabel);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        // IxneLixViewModel casts this value to LoadingViewModel, so the stored item must be one.
        return getValue(IxneLixProperties.loading);
    }

    @Override
    public ProfileModel getView() {
        // Returns the preferredProductsViewModel entry, which is null until the builder sets it.
        return getValue(IxneLixProperties.preferredProductsViewModel);
    }

    @Override
    public BadgesPresenter getBadgesPresenter() {
        // Holds the BadgesPresenter that showProfile binds.
        return getValue(IxneLixProperties.profileBadges);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    public <T> T getValue(ScopeKey<T> key) {
        return state.getValue(key);
    }

    public Observable<ScopeContext> createSource() {
        return state.observe();
    }

    @Override
    public ProfileViewModel getTapAction() {
        // Returns the userSegment value, which IxneLixViewModel fills with its purchase button
        // view model.
        return getValue(IxneLixProperties.userSegment);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public String getTitle() {
        return getValue(IxneLixProperties.title);
    }

    public void setGeneralAlcoholProfiles(List<AlcoholProfileItem> value) {
        // Writes straight into the main scope rather than through an editor, so no apply() is
        // needed.
        putValue(IxneLixProperties.generalAlcoholProfiles, value);
    }

    public IxneLixBuilder edit() {
        return new IxneLixBuilder(this.getStateEditor());
    }

    /**
     * Subscriptions created with doOnNext(getEvents(), ...) are gathered in this scope-owned
     * container.
     */
    public CompositeCancellable getEvents() {
        return state.getDisposables();
    }

    @Override
    public DialogModel getErrorPage() {
        return getValue(IxneLixProperties.errorPage);
    }

    public <T> void putValue(ScopeKey<T> key, T value) {
        state.putValue(key, value);
    }

    /**
     * Synchronized with cancel(); every editor obtained here must be released, as prepareState and
     * IxneLixBuilder.apply do.
     */
    public synchronized ReleasableScope getStateEditor() {
        return state.getOrCreateChildScope();
    }

    public static class IxneLixBuilder {
        private final ReleasableScope stateEditor;

        IxneLixBuilder(ReleasableScope stateEditor) {
            this.stateEditor = stateEditor;
        }

        /**
         * Ends the edit by releasing the child scope; chains must finish with this call.
         */
        public void apply() {
            stateEditor.release();
        }

        public IxneLixBuilder setUserSegment(ProfileViewModel value) {
            stateEditor.put(IxneLixProperties.userSegment, value);
            return this;
        }

        public IxneLixBuilder setProfileBadges(BadgesPresenter value) {
            stateEditor.put(IxneLixProperties.profileBadges, value);
            return this;
        }

        public IxneLixBuilder setGeneralProfileLabel(TextModel value) {
            stateEditor.put(IxneLixProperties.generalProfileLabel, value);
            return this;
        }

        public IxneLixBuilder setPreferredProductsViewModel(ProfileModel value) {
            stateEditor.put(IxneLixProperties.preferredProductsViewModel, value);
            return this;
        }

        public IxneLixBuilder setTitle(String value) {
            stateEditor.put(IxneLixProperties.title, value);
            return this;
        }

        public IxneLixBuilder setErrorPage(DialogModel value) {
            stateEditor.put(IxneLixProperties.errorPage, value);
            return this;
        }

        public IxneLixBuilder setLoading(ItemModel value) {
            stateEditor.put(IxneLixProperties.loading, value);
            return this;
        }
    }
}
