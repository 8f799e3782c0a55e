/*
 * Data binding model for a show-or-hide component, kept in a CallbackScope under a single key.
 * Reads and writes go through the scope, and property-change callbacks go through an
 * ObserverRegistry built on the scope's change stream. Retain, release and cancel pass straight to
 * the scope.
 */
package item;

import app.binding.ObserverRegistry;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import java.util.List;
import reactive3.Observable;

/**
 * A component whose only state is whether it is hidden: loading indicators and the containers that
 * presenters show or hide. It is shown unless the builder or a later setHidden says otherwise.
 */
public class LoadingViewModel implements ItemModel {

    /**
     * The only value stored in the scope; isHidden, setHidden and the Builder all use this key.
     */
    public static final ParameterizedKey<Boolean> IS_HIDDEN =
            new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Declared before registry, whose initialiser reads it.
     */
    private final CallbackScope scope = new CallbackScope();

    /**
     * The data binding callbacks added below are held here, bound to this model and to the scope's
     * observe() stream.
     */
    private final ObserverRegistry registry = new ObserverRegistry(this, scope.observe());

    /**
     * Package-private, so code outside the package gets an instance only through builder().
     */
    LoadingViewModel() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Boolean isHidden() {
        return scope.getValue(IS_HIDDEN);
    }

    public void setHidden(boolean hidden) {
        scope.putValue(IS_HIDDEN, hidden);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return scope.observeChildren(keys);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return scope.observeValue(key);
    }

    @Override
    public final void retain() {
        scope.retain();
    }

    @Override
    public final void release() {
        scope.release();
    }

    @Override
    public synchronized void cancel() {
        scope.cancel();
    }

    /**
     * Equality and hashCode both come from the scope, so two models with equal scopes count as the
     * same in sets and maps.
     */
    @Override
    public boolean equals(Object other) {
        return this == other
                || (other instanceof LoadingViewModel && scope.equals(((LoadingViewModel) other).scope));
    }

    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    public static class Builder {
        private final LoadingViewModel target = new LoadingViewModel();
        private final ReleasableScope editor = target.scope.getOrCreateChildScope();

        Builder() {
        }

        public Builder setHidden(boolean hidden) {
            editor.put(IS_HIDDEN, hidden);
            return this;
        }

        public LoadingViewModel build() {
            // A builder that never called setHidden gives a shown model: false goes in before the
            // editor is released.
            if (editor.getValue(IS_HIDDEN) == null) {
                editor.put(IS_HIDDEN, Boolean.FALSE);
            }
            editor.release();
            return target;
        }
    }
}
