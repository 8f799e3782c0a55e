/*
 * Observable view model for a text item that keeps its text, text color and hidden flag as keyed
 * values in a CallbackScope. It forwards observation, lifecycle and equality to that scope. Single
 * values are written directly through set. Batches go through Builder or Editor, which put values
 * into the child scope from getModel and then release it. The ObserverRegistry created in the
 * constructor is built over observeAll() and receives all property-changed callback registrations.
 */
package textview;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import delay.DelayProvider;

import java.util.List;

import reactive3.Observable;

public class TextViewModel implements TextModel {
    private ObserverRegistry binding;
    /**
     * Holds every property value; all getters, observers and lifecycle calls are forwarded to it.
     */
    private final CallbackScope delegate = new CallbackScope();

    public static class Builder {
        private final ReleasableScope model;
        private final TextViewModel view = new TextViewModel();

        /**
         * The child scope is taken once, when the builder is created, so every setter writes into
         * that same scope until build().
         */
        Builder() {
            this.model = this.view.getModel();
        }

        public TextViewModel build() {
            // Defaults go into the same child scope before it is released, so a hidden flag that
            // was never set is filled in within the batch.
            this.view.applyDefaults(this.model);
            this.model.release();
            return this.view;
        }

        public Builder hidden(Boolean bool) {
            this.model.put(TextViewProperties.IS_HIDDEN, bool);
            return this;
        }

        public Builder text(String str) {
            this.model.put(TextViewProperties.TEXT, str);
            return this;
        }

        public Builder textColor(DelayProvider delayProvider) {
            this.model.put(TextViewProperties.TEXT_COLOR, delayProvider);
            return this;
        }
    }

    public static class Editor {
        private final ReleasableScope model;

        Editor(ReleasableScope releasableScope) {
            this.model = releasableScope;
        }

        /**
         * Releases the child scope obtained in edit(). Unlike Builder, Editor has no text color
         * setter and applies no defaults.
         */
        public void commit() {
            this.model.release();
        }

        public Editor hidden(Boolean bool) {
            this.model.put(TextViewProperties.IS_HIDDEN, bool);
            return this;
        }

        public Editor text(String str) {
            this.model.put(TextViewProperties.TEXT, str);
            return this;
        }
    }

    TextViewModel() {
        // observeAll() can be called here because field initializers, including the delegate, run
        // before the constructor body.
        this.binding = new ObserverRegistry(this, observeAll());
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setText(String str) {
        set(TextViewProperties.TEXT, str);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.delegate.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Only the hidden flag gets a default. When it is absent, it is set to what BooleanAdapter
     * reads from a one-entry map of "value" to false, while text and text color are left unset.
     */
    public void applyDefaults(ReleasableScope releasableScope) {
        if (releasableScope.getValue(TextViewProperties.IS_HIDDEN) == null) {
            releasableScope.put(TextViewProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.valueOf(false)).build()));
        }
    }

    @Override
    public synchronized void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextViewModel)) {
            return false;
        }
        // equals and hashCode both defer to the delegate scope, which keeps the two consistent.
        return this.delegate.equals(((TextViewModel) obj).delegate);
    }

    @Override
    public String getText() {
        return get(TextViewProperties.TEXT);
    }

    @Override
    public DelayProvider getTextColor() {
        return get(TextViewProperties.TEXT_COLOR);
    }

    @Override
    public int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return get(TextViewProperties.IS_HIDDEN);
    }

    public <T> T get(ScopeKey<T> scopeKey) {
        return this.delegate.getValue(scopeKey);
    }

    public Observable<ScopeContext> observeAll() {
        return this.delegate.observe();
    }

    public void setHidden(Boolean bool) {
        set(TextViewProperties.IS_HIDDEN, bool);
    }

    public void setTextColor(DelayProvider delayProvider) {
        set(TextViewProperties.TEXT_COLOR, delayProvider);
    }

    public Editor edit() {
        return new Editor(getModel());
    }

    /**
     * Writes straight into the delegate, bypassing the child scope that Builder and Editor use.
     */
    public <T> void set(ScopeKey<T> scopeKey, T t) {
        this.delegate.putValue(scopeKey, t);
    }

    @Override
    public final void retain() {
        this.delegate.retain();
    }

    /**
     * Synchronized like cancel; Builder, Editor and edit() all obtain their batch scope here.
     */
    public synchronized ReleasableScope getModel() {
        return this.delegate.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.delegate.observeValue(scopeKey);
    }

    @Override
    public final void release() {
        this.delegate.release();
    }
}
