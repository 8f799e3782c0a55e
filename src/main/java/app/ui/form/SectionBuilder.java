/*
 * Holds a section's title, button list, content description and hidden flag in one CallbackScope.
 * Typed getters read the values back. Observers come through the store's observables, and
 * data-binding callbacks go through an ObserverRegistry. Instances come only from Builder, because
 * the constructor is package-private: the builder opens a child scope of the store, writes values
 * into it, and build() defaults the hidden flag and releases that scope before returning the
 * section. cancel, retain and release go straight to the store, and equality and hashing depend
 * only on the store.
 */
package app.ui.form;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import java.util.List;
import reactive3.Observable;
import textview.TextModel;

/**
 * Section model built by ComponentFactory: a title over a list of text buttons, backed by one
 * keyed store like the other form models.
 */
public class SectionBuilder implements Section {

    /**
     * Each key carries a property name, its getter and setter names, and its value type. Builder
     * writes with these same keys, and the getters read with them.
     */
    static final ParameterizedKey<TextModel> TITLE = new ParameterizedKey<>("title", "getTitle", "setTitle", TextModel.class);
    static final ParameterizedKey<List> SECTIONS = new ParameterizedKey<>("sections", "getSections", "setSections", List.class);
    static final ParameterizedKey<String> CONTENT_DESCRIPTION = new ParameterizedKey<>("contentDescription", "getContentDescription", "setContentDescription", String.class);
    static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    private final CallbackScope store = new CallbackScope();
    /**
     * The registry gets this section and the store's observe stream. The callback add and remove
     * methods below only delegate to it.
     */
    private final ObserverRegistry binder = new ObserverRegistry(this, store.observe());

    SectionBuilder() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public TextModel getTitle() {
        return store.getValue(TITLE);
    }

    /**
     * SECTIONS is keyed with a raw List, so the TextButtonModel element type here is an unchecked
     * cast. It returns whatever list setButtons stored.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<TextButtonModel> getSections() {
        return store.getValue(SECTIONS);
    }

    /** Read out by accessibility services in place of the single button texts. */
    public String getContentDescription() {
        return store.getValue(CONTENT_DESCRIPTION);
    }

    @Override
    public Boolean isHidden() {
        return store.getValue(IS_HIDDEN);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public boolean equals(Object obj) {
        // Two distinct sections are equal exactly when their stores are equal. hashCode uses the
        // same store, so the two stay consistent.
        return this == obj || (obj instanceof SectionBuilder && store.equals(((SectionBuilder) obj).store));
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    /** Writes into one child scope; build() fills the hidden default and releases it. */
    public static class Builder {
        private final SectionBuilder section = new SectionBuilder();
        private final ReleasableScope scope;

        Builder() {
            // The child scope is created while holding the section's monitor, the same lock that
            // the synchronized cancel() takes. Scope creation and cancel therefore cannot
            // interleave.
            synchronized (section) {
                scope = section.store.getOrCreateChildScope();
            }
        }

        public Builder setTitle(TextModel title) {
            scope.put(TITLE, title);
            return this;
        }

        public Builder setButtons(List<? extends TextButtonModel> buttons) {
            scope.put(SECTIONS, buttons);
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            scope.put(CONTENT_DESCRIPTION, contentDescription);
            return this;
        }

        public Builder setHidden(Boolean hidden) {
            scope.put(IS_HIDDEN, hidden);
            return this;
        }

        public SectionBuilder build() {
            // If setHidden was never called, or was called with null, the flag is stored as FALSE
            // instead of being left unset.
            if (scope.getValue(IS_HIDDEN) == null) {
                scope.put(IS_HIDDEN, Boolean.FALSE);
            }
            // The child scope is released before the section is returned. Each call to build()
            // releases it again, on the same scope.
            scope.release();
            return section;
        }
    }
}
