/*
 * Stores the social-media section's values in one CallbackScope, with typed getters, direct
 * setters and a chained Editor. Property-change callbacks go to an ObserverRegistry built from the
 * scope's observe() stream. retain, release, cancel and equality delegate to the same scope.
 * getSubscriptions exposes the scope's disposables, so subclasses can keep their subscriptions in
 * it.
 */
package account.menu;

import app.binding.ObserverRegistry;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import java.util.List;
import textview.TextModel;

public class SocialMediaBindingImpl extends SocialMediaBinding {
    /**
     * Initialized at its declaration, so it already exists when the constructor body builds the
     * registry from createProperties().
     */
    private final CallbackScope state = new CallbackScope();

    private ObserverRegistry dataBinder;

    SocialMediaBindingImpl() {
        dataBinder = new ObserverRegistry(this, createProperties());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return state.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        dataBinder.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        dataBinder.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public TextModel getFollowUsLabel() {
        return getProperty(SocialMediaProperties.followUsLabel);
    }
    @Override
    public DalleLiaBinding getHeaderSection() {
        return getProperty(SocialMediaProperties.headerSection);
    }
    public <T> T getProperty(ScopeKey<T> key) {
        return state.getValue(key);
    }
    public Observable<ScopeContext> createProperties() {
        return state.observe();
    }

    /**
     * Writes the list straight into the scope without an Editor; SocialMediaSection uses this when
     * items reload after construction.
     */
    public void setItemList(List<SocialMediaItem> value) {
        setProperty(SocialMediaProperties.itemList, value);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }


    public Editor edit() {
        return new Editor(createEditor());
    }

    /**
     * Reads the title key, whose getter string is the bare name title rather than a get-prefixed
     * one.
     */
    @Override
    public String getTitle() {
        return getProperty(SocialMediaProperties.title);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SocialMediaBindingImpl)) return false;
        SocialMediaBindingImpl that = (SocialMediaBindingImpl) obj;
        // Equality and hashCode both delegate to the scope, keeping them consistent with each
        // other.
        return state.equals(that.state);
    }

    /**
     * Returns the scope's disposables container; SocialMediaSection passes it to doOnEachState, so
     * the menu subscription is held in this binding's scope.
     */
    public CompositeCancellable getSubscriptions() {
        return state.getDisposables();
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        state.putValue(key, value);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    /**
     * Synchronized with cancel() on this binding, so opening an editor and cancelling do not
     * interleave.
     */
    public synchronized ReleasableScope createEditor() {
        return this.state.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        state.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return state.observeValue(key);
    }

    @Override
    public final void release() {
        state.release();
    }


    /**
     * Chained writer over a child scope. It also sets itemList, socialMediaList and title, which
     * have no getters on the binding. apply() ends the batch by releasing the scope.
     */
    public static class Editor {
        private final ReleasableScope editor;

        Editor(ReleasableScope editor) {
            this.editor = editor;
        }

        public void apply() {
            this.editor.release();
        }

        public Editor setFollowUsLabel(TextModel textModel) {
            this.editor.put(SocialMediaProperties.followUsLabel, textModel);
            return this;
        }

        public Editor setHeaderSection(DalleLiaBinding componentBindingModel) {
            this.editor.put(SocialMediaProperties.headerSection, componentBindingModel);
            return this;
        }

        /**
         * Stores the list object that is passed in; this method makes no copy.
         */
        public Editor setItemList(List<SocialMediaItem> componentBindingModels) {
            this.editor.put(SocialMediaProperties.itemList, componentBindingModels);
            return this;
        }

        public Editor setSocialMediaList(List<RowModel> rowModels) {
            this.editor.put(SocialMediaProperties.socialMediaList, rowModels);
            return this;
        }

        public Editor setTitle(String title) {
            this.editor.put(SocialMediaProperties.title, title);
            return this;
        }
    }
}
