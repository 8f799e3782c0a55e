/*
 * Base state holder for the card-face presenter: every property lives in a CallbackScope keyed by
 * FaceProperties, and reads, writes and observers all go through it. setPropertyValue writes
 * single values straight into the scope. Batches go into a child scope from buildState, which is
 * released once filled, as in initialize and Builder.build. The ObserverRegistry is fed by the
 * scope's observable, so property-change callbacks follow the scope's values.
 */
package app.cameraui;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

public abstract class FaceView extends FacePresenterBase {

    /**
     * Holds every property value; equals and hashCode compare only this scope.
     */
    private final CallbackScope bindings = new CallbackScope();
    private ObserverRegistry propertyHolder;

    FaceView()
    {
        // Field initializers run before this body, so bindings already exists when createState
        // observes it.
        propertyHolder = new ObserverRegistry(this, createState());
    }

    public <T> void setPropertyValue(ScopeKey<T> key, T value)
    {
        bindings.putValue(key, value);
    }

    public synchronized ReleasableScope buildState() { return bindings.getOrCreateChildScope(); }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys)
    {
        return bindings.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) { propertyHolder.addOnPropertyChangedCallback(callback); }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) { propertyHolder.removeOnPropertyChangedCallback(callback); }
    @Override
    public OverlayState getFrontFace() { return getProperty(FaceProperties.FRONT_FACE); }

    @Override
    public synchronized void cancel() { bindings.cancel(); }

    @Override

    public boolean equals(Object other) {
        if  (this == other) return true;

        if (!(other instanceof FaceView)) return false;

        // Any two FaceView instances, of whatever subclass, are equal when their scopes are equal.
        return bindings.equals(((FaceView) other).bindings);
    }

    @Override
    public OverlayState getRearFace() { return getProperty(FaceProperties.REAR_FACE); }

    @Override
    public int hashCode() { return bindings.hashCode(); }

    @Override
    public Boolean isHidden() { return getProperty(FaceProperties.HIDDEN); }

    @Override
    public boolean isFrontFacing() {
        return getProperty(FaceProperties.IS_FRONT_FACING);
    }

    public <T> T getProperty(ScopeKey<T> key)
    {
        return bindings.getValue(key);
    }

    /**
     * Opens a child scope, fills missing defaults into it and releases it. It returns this so the
     * call can be chained.
     */
    public FaceView initialize() {
        ReleasableScope state = buildState();
        initDefaults(state);
        state.release();
        return this;
    }

    /**
     * Only fills HIDDEN when the scope holds no value, so a value set earlier is kept.
     */
    public void initDefaults(ReleasableScope state) {
        // isHidden defaults to false when not yet set
        if(state.getValue(FaceProperties.HIDDEN) == null)
        {
            final Map value = MapBuilder.builder()
                    .put("value", false)
            .build();

            state.put(FaceProperties.HIDDEN, new BooleanAdapter().read(Boolean.class, value));
        }
    }

    @Override
    public final void retain() { bindings.retain(); }

    public Observable<ScopeContext> createState()
    {
        return bindings.observe();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) { return bindings.observeValue(scopeKey); }

    public void setFrontFacing(boolean frontFacing) { setPropertyValue(FaceProperties.IS_FRONT_FACING, frontFacing); }

    @Override
    public final void release() { bindings.release(); }

    /**
     * The child scope behind this Builder stays open until its build call releases it.
     */
    public Builder newBuilder() {
        return new Builder(buildState());
    }

    /**
     * Collects front face, rear face and facing flag into one child scope and releases it in
     * build. The setters return the builder for chaining.
     */
    public static class Builder {
        private final ReleasableScope builtState;

        Builder(ReleasableScope state) { builtState = state; }

        public void build() { builtState.release(); }

        public Builder setFrontFace(OverlayState overlayState) {
            builtState.put(FaceProperties.FRONT_FACE, overlayState);
            return this;
        }

        public Builder setFrontFacing(boolean isFrontFacing) {
            builtState.put(FaceProperties.IS_FRONT_FACING, Boolean.valueOf(isFrontFacing));
            return this;
        }

        public Builder setRearFace(OverlayState overlayState) {
            builtState.put(FaceProperties.REAR_FACE, overlayState);
            return this;
        }
    }
}
