/*
 * Stores one card-face overlay's properties in a CallbackScope and exposes them through
 * OverlayState getters, setters and observables. Builder creates the view, opens a child scope and
 * writes the given values into it. In build it fills the hidden default and then releases the
 * scope. After that, the setters write single values straight into the scope; FacePresenter uses
 * them to swap images and move the focus rect. An ObserverRegistry fed by the scope's observable
 * carries property-change callbacks.
 */
package app.cameraui;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.model.Rectangle;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;
import reactive3.OptionalValue;

public class OverlayView implements OverlayState {
    /**
     * Holds all property values; equality and hash codes depend only on this scope.
     */
    private final CallbackScope bindings = new CallbackScope();
    /**
     * Declared after bindings, so that scope already exists when createState runs in this
     * initializer.
     */
    private ObserverRegistry propertyHolder = new ObserverRegistry(this, createState());

    /**
     * Package-private, so outside code goes through builder().
     */
    OverlayView() {}

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) { return bindings.observeChildren(list); }
    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.propertyHolder.addOnPropertyChangedCallback(callback);
    }
    /**
     * Called by Builder.build on the still-open scope, after the builder's own puts.
     */
    public void initDefaults(ReleasableScope state) {
        // isHidden defaults to false when not yet set
        if (state.getValue(OverlayProperties.HIDDEN) == null) {
            final Map value = MapBuilder.builder()
                    .put("value", false)
                    .build();
            state.put(OverlayProperties.HIDDEN, new BooleanAdapter().read(Boolean.class, value));
        }
    }
    @Override
    public synchronized void cancel() { bindings.cancel(); }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)  return true;
        if (!(obj instanceof OverlayView)) return false;

        OverlayView other = (OverlayView) obj;
        return bindings.equals(other.bindings);
    }

    @Override
    public OptionalValue<Rectangle> getFocusRect() { return getProperty(OverlayProperties.FOCUS_RECT); }
    @Override
    public BindableComponent getLogoImage() { return getProperty(OverlayProperties.LOGO_IMAGE); }
    @Override
    public int hashCode() { return bindings.hashCode(); }
    @Override
    public Boolean isHidden() { return getProperty(OverlayProperties.HIDDEN); }
    public <T> T getProperty(ScopeKey<T> key) { return bindings.getValue(key); }
    @Override
    public BindableComponent getBackgroundImage() { return getProperty(OverlayProperties.BACKGROUND_IMAGE); }
    public Observable<ScopeContext> createState() { return bindings.observe(); }
    public void setBackgroundImage(BindableComponent bindableComponent) { setPropertyValue(OverlayProperties.BACKGROUND_IMAGE, bindableComponent); }
    /**
     * An empty OptionalValue means no focus rect; FacePresenter passes an empty one to the face
     * that does not hold the selected field.
     */
    public void setFocusRect(OptionalValue<Rectangle> optionalValue) { setPropertyValue(OverlayProperties.FOCUS_RECT, optionalValue); }
    public void setLogoImage(BindableComponent bindableComponent) { setPropertyValue(OverlayProperties.LOGO_IMAGE, bindableComponent);
    }
    public <T> void setPropertyValue(ScopeKey<T> key, T value) { bindings.putValue(key, value); }
    @Override
    public final void retain() { bindings.retain(); }
    /**
     * Returns a child scope for batch writes; callers release it once it is filled.
     */
    public synchronized ReleasableScope buildState() {
        return bindings.getOrCreateChildScope();
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return bindings.observeValue(key);
    }

    @Override
    public final void release() { bindings.release(); }
    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.propertyHolder.removeOnPropertyChangedCallback(callback);
    }

    public static class Builder {
        /**
         * The builder owns one new view and writes into that view's child scope until build.
         */
        private final OverlayView builtView = new OverlayView();
        private final ReleasableScope state;

        Builder() {
            state = builtView.buildState();
        }

        public Builder backgroundImage(BindableComponent bindableComponent) {
            state.put(OverlayProperties.BACKGROUND_IMAGE, bindableComponent);
            return this;
        }

        /**
         * Adds the HIDDEN default to the values already put, then releases the scope and returns
         * the view.
         */
        public OverlayView build() {
            builtView.initDefaults(state);
            state.release();
            return builtView;
        }

        public Builder focusRect(OptionalValue<Rectangle> optionalValue) {
            state.put(OverlayProperties.FOCUS_RECT, optionalValue);
            return this;
        }

        public Builder logoImage(BindableComponent bindableComponent) {
            state.put(OverlayProperties.LOGO_IMAGE, bindableComponent);
            return this;
        }
    }
}
