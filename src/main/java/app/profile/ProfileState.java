/*
 * Abstract state holder for the profile card. Every property lives in a CallbackScope under the
 * ProfileProperties keys: the getters read from it, setValue writes single values, and edit()
 * returns a Builder over a child scope that commit releases. An ObserverRegistry fed by the
 * scope's observe() stream relays changes to data-binding callbacks. getEventBus exposes the
 * scope's CompositeCancellable so subclasses can tie subscriptions to it. equals and hashCode
 * depend only on the scope.
 */
package app.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import app.click.ClickCallback;

import java.util.List;
import java.util.Map;

import reactive3.CompositeCancellable;
import reactive3.Observable;

import textview.TextModel;

public abstract class ProfileState extends ProfileViewModel {
    private final CallbackScope delegate;
    private ObserverRegistry binding;

    ProfileState() {
        this.delegate = new CallbackScope();
        // getObservable reads delegate, so delegate must be assigned before this line.
        this.binding = new ObserverRegistry(this, getObservable());
    }

    @Override
    public Observable<ScopeContext> observeChildren(@NonNull List<? extends ScopeKey> properties) {
        return delegate.observeChildren(properties);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        this.binding.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback onPropertyChangedCallback) {
        this.binding.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override public RowModel getInformation() {
        return getValue(ProfileProperties.INFORMATION);
    }

    @Override public RowModel getLink() {
        return getValue(ProfileProperties.LINK);
    }

    @Override
    public ClickCallback<Object> source() {
        return getValue(ProfileProperties.TAP);
    }

    /**
     * Opens the child scope, fills IS_HIDDEN if it is unset, releases the scope, and returns this
     * for chaining.
     */
    public ProfileState initialize() {
        final ReleasableScope builder = getModel();
        setDefaultHidden(builder);
        builder.release();
        return this;
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    /**
     * Fills IS_HIDDEN only when it is absent, so an existing true or false is kept. The default is
     * whatever BooleanAdapter.read decodes from the map whose value entry is false.
     */
    public void setDefaultHidden(@NonNull final ReleasableScope model) {
        final ParameterizedKey<Boolean> key = ProfileProperties.IS_HIDDEN;
        if (model.getValue(key) == null) {
            final Map<String, Object> valueMap = MapBuilder.<String, Object>builder()
                    .put("value", false).build();
            model.put(key, new BooleanAdapter().read(Boolean.class, valueMap));
        }
    }

    @Override public TextModel getSegment() {
        return getValue(ProfileProperties.SEGMENT);
    }

    @Override public TextModel getTitle() {
        return getValue(ProfileProperties.TITLE);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ProfileState)) return false;
        ProfileState that = (ProfileState) o;

        return delegate.equals(that.delegate);
    }

    /**
     * Generic read behind every typed getter. The key's type parameter fixes the result type.
     */
    public <T> T getValue(@NonNull final ScopeKey<T> property) {
        return delegate.getValue(property);
    }

    public String getSegmentCode() {
        return getValue(ProfileProperties.SEGMENT_CODE);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override public Boolean isHidden() {
        return getValue(ProfileProperties.IS_HIDDEN);
    }


    public Observable<ScopeContext> getObservable() {
        return delegate.observe();
    }

    /**
     * Writes straight to the scope through setValue without a builder. A null value is accepted.
     */
    public void setIsHidden(@Nullable final Boolean isHiddenValue) {
        setValue(ProfileProperties.IS_HIDDEN, isHiddenValue);
    }


    public void setSegmentCode(@Nullable final String segmentCodeValue) {
        setValue(ProfileProperties.SEGMENT_CODE, segmentCodeValue);
    }

    public void setTap(@Nullable final ClickCallback<Object> tapValue) {
        setValue(ProfileProperties.TAP, tapValue);
    }

    /**
     * Each call wraps the scope from getModel. Finish with commit so that scope is released.
     */
    public ProfileState.Builder edit() {
        return new ProfileState.Builder(getModel());
    }

    public CompositeCancellable getEventBus() {
        return delegate.getDisposables();
    }

    /**
     * Single-value write used by the set methods. It goes through delegate.putValue rather than
     * through the child scope that edit uses.
     */
    public <T> void setValue(@NonNull final ScopeKey<T> property, @Nullable final T newValue) {
        delegate.putValue(property, newValue);
    }

    /**
     * Declared final, so subclasses cannot change how the shared scope is retained or released.
     */
    @Override
    public final void retain() {
        this.delegate.retain();
    }

    public synchronized ReleasableScope getModel() {
        return delegate.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(@NonNull ScopeKey<T> property) {
        return delegate.observeValue(property);
    }

    @Override
    public final void release() {
        delegate.release();
    }

    /**
     * Collects puts on one child scope. Every with method returns this, and commit releases the
     * scope. There is no with method for TAP; use setTap instead.
     */
    public static class Builder {
        private final ReleasableScope model;

        Builder(final ReleasableScope model) {
            this.model = model;
        }

        public void commit() {
            model.release();
        }

        public ProfileState.Builder withInformation(final RowModel rowModel) {
            model.put(ProfileProperties.INFORMATION, rowModel);
            return this;
        }

        public ProfileState.Builder withHidden(final Boolean isHiddenValue) {
            model.put(ProfileProperties.IS_HIDDEN, isHiddenValue);
            return this;
        }

        public ProfileState.Builder withLink(final RowModel rowModel) {
            model.put(ProfileProperties.LINK, rowModel);
            return this;
        }

        public ProfileState.Builder withSegment(final TextModel textModel) {
            model.put(ProfileProperties.SEGMENT, textModel);
            return this;
        }

        public ProfileState.Builder withSegmentCode(final String segmentCodeValue) {
            model.put(ProfileProperties.SEGMENT_CODE, segmentCodeValue);
            return this;
        }

        public ProfileState.Builder withTitle(final TextModel textModel) {
            model.put(ProfileProperties.TITLE, textModel);
            return this;
        }
    }
}
