/*
 * Stores the card header's properties in one CallbackScope and exposes them through typed getters,
 * with an Editor for batched writes. Each getter reads a DalleLiaProperties key through
 * getProperty. Writes go either straight through setProperty or through edit(), which wraps a
 * child scope that apply() releases. Property-change callbacks go to an ObserverRegistry built
 * from the scope's observe() stream. retain, release and cancel pass through to the same scope, so
 * its lifetime governs the whole binding.
 */
package account.menu;

import app.binding.ObserverRegistry;
import reactive3.Observable;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import java.util.List;
import textview.TextModel;

public abstract class DalleLiaBindingImpl extends DalleLiaBinding {
    /**
     * Single store for every property value; getters, the Editor, observation, equality and
     * lifetime calls all go through it.
     */
    private final CallbackScope state;

    /**
     * Relays data-binding property-change callbacks; it is built from the scope's observe()
     * stream, so it follows the same values the getters read.
     */
    private ObserverRegistry dataBinder;

    DalleLiaBindingImpl() {
        state = new CallbackScope();
        // state must already be assigned here, because createProperties() calls state.observe()
        // and would throw NullPointerException on a null scope.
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
    public TextModel getDescriptionText() {
        return getProperty(DalleLiaProperties.descriptionText);
    }

    @Override
    public TextModel getDescriptionTitle() {
        return getProperty(DalleLiaProperties.descriptionTitle);
    }

    @Override
    public TextModel getFormattedDalleLiaNumber() {
        return getProperty(DalleLiaProperties.formattedDalleLiaNumber);
    }

    @Override
    public RowModel getHeaderButton() {
        return getProperty(DalleLiaProperties.headerButton);
    }

    @Override
    public BindableComponent getHeaderButtonArrow() {
        return getProperty(DalleLiaProperties.headerButtonArrow);
    }

    /**
     * Synchronized on this binding, the same lock createEditor uses, so cancelling and opening an
     * editor do not interleave.
     */
    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public BindableComponent getDalleLiaLogo() {
        return getProperty(DalleLiaProperties.dalleLiaLogo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DalleLiaBindingImpl)) return false;
        DalleLiaBindingImpl that = (DalleLiaBindingImpl) obj;
        // Equality and hashCode both delegate to the scope, so two bindings are equal exactly when
        // their scopes are, which keeps the two methods consistent for hashed collections.
        return state.equals(that.state);
    }

    @Override
    public TextModel getRawDalleLiaNumber() {
        return getProperty(DalleLiaProperties.rawDalleLiaNumber);
    }

    /**
     * Shared reader behind every typed getter; the key's type parameter fixes the return type, so
     * getDescriptionText gets a TextModel without a cast.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return state.getValue(key);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(DalleLiaProperties.isHidden);
    }

    public Observable<ScopeContext> createProperties() {
        return state.observe();
    }

    /**
     * isHidden has no Editor setter, so it is written directly into the scope; DalleLiaPresenter
     * calls this on every member update.
     */
    public void setIsHidden(Boolean value) {
        setProperty(DalleLiaProperties.isHidden, value);
    }

    /**
     * Starts a batched write: setters on the returned Editor put values into the child scope, and
     * apply() must be called to finish, as DalleLiaPresenter's constructor does at the end of its
     * chain.
     */
    public Editor edit() {
        return new Editor(createEditor());
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        state.putValue(key, value);
    }

    /**
     * Synchronized with cancel(); the child scope comes from getOrCreateChildScope, whose reuse
     * rules belong to CallbackScope.
     */
    public synchronized ReleasableScope createEditor() {
        return this.state.getOrCreateChildScope();
    }

    /**
     * Final, so subclasses cannot change how reference counting reaches the scope; release() is
     * final for the same pairing.
     */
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
     * Chained writer over one child scope; each setter stores its value under the
     * DalleLiaProperties key that matches the binding getter, then returns this.
     */
    public static class Editor {
        private final ReleasableScope editor;

        Editor(ReleasableScope editor) {
            this.editor = editor;
        }

        /**
         * Ends the edit by releasing the child scope taken in edit(); nothing else in the Editor
         * finishes a batch.
         */
        public void apply() {
            this.editor.release();
        }

        public Editor setDescriptionText(TextModel textModel) {
            this.editor.put(DalleLiaProperties.descriptionText, textModel);
            return this;
        }

        public Editor setDescriptionTitle(TextModel textModel) {
            this.editor.put(DalleLiaProperties.descriptionTitle, textModel);
            return this;
        }

        public Editor setFormattedDalleLiaNumber(TextModel textModel) {
            this.editor.put(DalleLiaProperties.formattedDalleLiaNumber, textModel);
            return this;
        }

        public Editor setHeaderButton(RowModel rowModel) {
            this.editor.put(DalleLiaProperties.headerButton, rowModel);
            return this;
        }

        public Editor setHeaderButtonArrow(BindableComponent bindableComponent) {
            this.editor.put(DalleLiaProperties.headerButtonArrow, bindableComponent);
            return this;
        }

        public Editor setDalleLiaLogo(BindableComponent bindableComponent) {
            this.editor.put(DalleLiaProperties.dalleLiaLogo, bindableComponent);
            return this;
        }

        public Editor setRawDalleLiaNumber(TextModel textModel) {
            this.editor.put(DalleLiaProperties.rawDalleLiaNumber, textModel);
            return this;
        }
    }
}
