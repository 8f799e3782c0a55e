/*
 * Stores a point bubble's seven properties in one CallbackScope and reads them back through typed
 * getters. Writes never go to the scope directly. applyDefaults and the nested builder each take a
 * child scope from createBindings, put values into it and then release it, so builder values are
 * only released once the caller commits. An ObserverRegistry built over the scope's observe stream
 * serves data-binding property callbacks, and retain, release and cancel pass straight to the
 * scope. Subclasses supply bind for the Portrait type.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import java.util.List;
import java.util.Map;
import reactive3.Observable;

public abstract class AbstractPointBubble implements PointBubbleModel {

    /**
     * Single store behind every getter and behind equals and hashCode; every key it is read with
     * comes from PointBubbleProperties.
     */
    private final CallbackScope pointBubbleBindings = new CallbackScope();

    /**
     * Created in the constructor from observe(). The field initializer above has already run by
     * then, so the scope this listens to exists.
     */
    private ObserverRegistry pointBubbleRegistry;

    AbstractPointBubble() {
        this.pointBubbleRegistry = new ObserverRegistry(this, observe());
    }

    @Override
    public BindableComponent getLeftRectangle() {
        return getValue(PointBubbleProperties.leftRectangle);
    }

    /**
     * PointBubblePresenter's constructor runs this, so a fresh bubble reads isHidden as false
     * instead of null before any bind. It returns this so the call can be chained.
     */
    public AbstractPointBubble applyDefaults() {
        ReleasableScope scope = createBindings();
        ensureHiddenFlag(scope);
        scope.release();
        return this;
    }

    @Override
    public BindableComponent getMiddleRectangle() {
        return getValue(PointBubbleProperties.middleRectangle);
    }

    @Override
    public synchronized void cancel() {
        pointBubbleBindings.cancel();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractPointBubble)) {
            return false;
        }
        AbstractPointBubble other = (AbstractPointBubble)obj;
        // A bubble's identity is its scope: two instances are equal only when their CallbackScopes
        // are equal, and hashCode below follows the same rule.
        return this.pointBubbleBindings.equals(other.pointBubbleBindings);
    }

    // Sets the hidden flag to false when no value was set yet
    public void ensureHiddenFlag(ReleasableScope cb) {
        if (cb.getValue(PointBubbleProperties.isHidden) == null) {
            // The default comes from reading a one-entry map through BooleanAdapter rather than
            // from boxing false directly.
            Map map = MapBuilder.builder()
                    .put("value", false).build();
            cb.put(PointBubbleProperties.isHidden, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    @Override
    public int hashCode() {
        return pointBubbleBindings.hashCode();
    }

    @Override
    public TextModel getText() {
        return getValue(PointBubbleProperties.text);
    }

    @Override
    public Boolean isHidden() {
        return getValue(PointBubbleProperties.isHidden);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return pointBubbleBindings.getValue(key);
    }

    public Observable<ScopeContext> observe() {
        return pointBubbleBindings.observe();
    }

    /**
     * Each setter puts one key into the child scope it was given and returns the builder so calls
     * chain; commit releases that scope.
     */
    public static class PointBubbleBuilder {
        private final ReleasableScope scope;

        PointBubbleBuilder(ReleasableScope scope) {
            this.scope = scope;
        }

        public void commit() {
            scope.release();
        }

        public PointBubbleBuilder setHidden(Boolean value) {
            scope.put(PointBubbleProperties.isHidden, value);
            return this;
        }

        public PointBubbleBuilder setLeftRectangle(BindableComponent value) {
            scope.put(PointBubbleProperties.leftRectangle, value);
            return this;
        }

        public PointBubbleBuilder setMiddleRectangle(BindableComponent value) {
            scope.put(PointBubbleProperties.middleRectangle, value);
            return this;
        }

        public PointBubbleBuilder setName(TextModel value) {
            scope.put(PointBubbleProperties.name, value);
            return this;
        }

        public PointBubbleBuilder setRightRectangle(BindableComponent value) {
            scope.put(PointBubbleProperties.rightRectangle, value);
            return this;
        }

        public PointBubbleBuilder setText(TextModel value) {
            scope.put(PointBubbleProperties.text, value);
            return this;
        }

        /**
         * Stored under PointBubbleProperties.value. This class has no getter for it, so it is read
         * through getValue or observeValue.
         */
        public PointBubbleBuilder setValue(int value) {
            scope.put(PointBubbleProperties.value, value);
            return this;
        }
    }

    public PointBubbleBuilder newBuilder() {
        return new PointBubbleBuilder(createBindings());
    }

    @Override
    public TextModel name() {
        return getValue(PointBubbleProperties.name);
    }

    @Override
    public BindableComponent getRightRectangle() {
        return getValue(PointBubbleProperties.rightRectangle);
    }

    /**
     * Shares the instance lock with cancel, so handing out a child scope and cancelling never run
     * at the same time.
     */
    public synchronized ReleasableScope createBindings() {
        return pointBubbleBindings.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        pointBubbleBindings.retain();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return pointBubbleBindings.observeChildren(keys);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return pointBubbleBindings.observeValue(key);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        pointBubbleRegistry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        pointBubbleRegistry.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void release() {
        pointBubbleBindings.release();
    }
}
