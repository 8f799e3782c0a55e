/*
 * Holds two text labels and a hidden flag in a CallbackScope and exposes them as an observable
 * AvailabilityView. Values are written only through AvailabilityBuilder. Its constructor opens a
 * child scope, its with-methods put labels into that scope, and build fills in the hidden default
 * and then releases the scope. Property-change callbacks go through an ObserverRegistry that is
 * fed by the scope's observe stream, and equality and hashing are delegated to the scope.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ParameterizedKey;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class AvailabilityModel implements AvailabilityView {
    private final CallbackScope binder = new CallbackScope();
    /**
     * Field initializers run in textual order, so binder is already assigned when createDataSource
     * reads it here; declaring helper above binder would hand createDataSource a null binder.
     */
    private ObserverRegistry helper = new ObserverRegistry(this, this.createDataSource());

    AvailabilityModel() {

    }

    public static AvailabilityBuilder builder() {
        return new AvailabilityBuilder();
    }

    @Override
    public TextModel getPrimaryLabel() {
        // The primary label is stored under the key named rating, which is the same key that
        // withPrimaryLabel writes.
        return this.<TextModel>getValue(AvailabilityProperties.rating);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return this.binder.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback a2) {
        this.helper.addOnPropertyChangedCallback(a2);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback a2) {
        this.helper.removeOnPropertyChangedCallback(a2);
    }

    @Override
    public TextModel getSecondaryLabel() {
        // The secondary label is read from the expert key, which withSecondaryLabel writes.
        return this.<TextModel>getValue(AvailabilityProperties.expert);
    }

    /**
     * build calls this on its still-open edit scope before releasing it, so the default lands in
     * the same edit as the labels.
     */
    public void applyDefaults(ReleasableScope buildAction) {
        // isHidden falls back to false when the builder did not set it
        ParameterizedKey isHidden = AvailabilityProperties.isHidden;
        if (buildAction.getValue(isHidden) == null) {
            // The default is not put as Boolean.FALSE directly; false is wrapped in a one-entry
            // map keyed "value" and decoded through BooleanAdapter.
            Map isHiddenData = MapBuilder.builder().put("value", false).build();
            buildAction.put(isHidden, new BooleanAdapter().read(Boolean.class, isHiddenData));
        }
    }

    public Observable<ScopeContext> createDataSource() {
        return this.binder.observe();
    }

    @Override
    public synchronized void cancel() {
        this.binder.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailabilityModel)) {
            return false;
        }
        AvailabilityModel other = (AvailabilityModel) obj;
        // Two models count as equal exactly when CallbackScope.equals says their scopes are equal,
        // and hashCode uses the same scope to stay consistent.
        return this.binder.equals(other.binder);
    }

    @Override
    public int hashCode() {
        return this.binder.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.<Boolean>getValue(AvailabilityProperties.isHidden);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.binder.getValue(key);
    }

    /**
     * This is synchronized on the same monitor as cancel, so getting or creating the child scope
     * never interleaves with cancelling the binder on this instance.
     */
    public synchronized ReleasableScope beginEdit() {
        return this.binder.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        this.binder.retain();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return this.binder.observeValue(key);
    }

    @Override
    public final void release() {
        this.binder.release();
    }

    /**
     * The builder is single-use: its constructor creates the model and opens its edit scope, the
     * with-methods put values into that scope, and build closes it.
     */
    public static class AvailabilityBuilder {
        private final AvailabilityModel model;
        private final ReleasableScope scope;

        AvailabilityBuilder() {
            this.model = new AvailabilityModel();
            this.scope = this.model.beginEdit();
        }

        /**
         * The order matters here: defaults are applied while the scope is still open, then the
         * scope is released and the same model instance is returned.
         */
        public AvailabilityModel build() {
            this.model.applyDefaults(this.scope);
            this.scope.release();
            return this.model;
        }

        public AvailabilityBuilder withSecondaryLabel(TextModel secondaryLabel) {
            this.scope.put(AvailabilityProperties.expert, secondaryLabel);
            return this;
        }

        public AvailabilityBuilder withPrimaryLabel(TextModel primaryLabel) {
            this.scope.put(AvailabilityProperties.rating, primaryLabel);
            return this;
        }
    }
}
