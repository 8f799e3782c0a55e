/*
 * Store-backed implementation of ShippingMethodViewModel: every property lives in a CallbackScope
 * under a ShippingMethodBindings key, and an ObserverRegistry relays the scope's changes to
 * data-binding callbacks. Instances come from builder(), which opens an edit scope as soon as it
 * is created and collects values into it. On build, it fills either hidden flag with false if
 * unset, then releases the scope. Setters instead write straight to the store, and retain, release
 * and cancel pass through to it. equals and hashCode delegate to the store.
 */
package checkout.shipping2;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import item.ItemModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.toggle.ToggleState;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;
import java.util.Map;

public class ShippingMethodViewModelImpl implements ShippingMethodViewModel {
    /**
     * Single source for all property values, and the basis of equals and hashCode.
     */
    private final CallbackScope store;

    private ObserverRegistry binding;

    /**
     * Package-private; other code gets instances through builder().
     */
    ShippingMethodViewModelImpl() {
        this.store = new CallbackScope();
        // Must follow the store assignment, since getCallbacks reads store.
        this.binding = new ObserverRegistry(this, getCallbacks());
    }

    /**
     * Each call returns a new builder holding a new view model that nothing else references yet.
     */
    public static ShippingMethodViewModelBuilder builder() {
        return new ShippingMethodViewModelBuilder();
    }

    @Override
    public TextModel getReducedLabel() {
        // Each getter reads its ShippingMethodBindings key from the store and returns whatever the
        // builder or a setter last put there.
        return getProperty(ShippingMethodBindings.reducedLabel);
    }

    @Override
    public TextModel getShippingNextStepLabel() {
        return getProperty(ShippingMethodBindings.shippingNextStepLabel);
    }

    @Override
    public TextModel getStrikethroughPriceLabel() {
        return getProperty(ShippingMethodBindings.strikethroughPriceLabel);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        // Callbacks are managed by the ObserverRegistry built in the constructor.
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public TextModel getSubtextLabel() {
        return getProperty(ShippingMethodBindings.subtextLabel);
    }

    @Override
    public ToggleState getSelectedMethodSwitch() {
        return getProperty(ShippingMethodBindings.selectedMethodSwitch);
    }

    @Override
    public TextModel getPriceLabel() {
        return getProperty(ShippingMethodBindings.priceLabel);
    }

    /**
     * Fills isHiddenByConfig and isHidden independently, each with false read through
     * BooleanAdapter from {"value": false}; e.g. a builder given isHidden(true) keeps true while
     * isHiddenByConfig becomes false.
     */
    public void applyDefaults(ReleasableScope editor) {
        if (editor.getValue(ShippingMethodBindings.isHiddenByConfig) == null) {
            Map data = MapBuilder.<String, Object>builder()
                    .put("value", false)
                    .build();
            editor.put(ShippingMethodBindings.isHiddenByConfig, new BooleanAdapter().read(Boolean.class, data));
        }
        if (editor.getValue(ShippingMethodBindings.isHidden) == null) {
            Map data = MapBuilder.<String, Object>builder()
                    .put("value", false)
                    .build();
            editor.put(ShippingMethodBindings.isHidden, new BooleanAdapter().read(Boolean.class, data));
        }
    }

    @Override
    public BindableComponent getShippingMethodImage() {
        return getProperty(ShippingMethodBindings.shippingMethodImage);
    }

    @Override
    public synchronized void cancel() {
        // Synchronized like beginEdit, and forwarded to the store.
        store.cancel();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof check, so two instances are equal whenever store.equals says their stores
        // are.
        if (!(o instanceof ShippingMethodViewModelImpl)) {
            return false;
        }
        ShippingMethodViewModelImpl that = (ShippingMethodViewModelImpl) o;
        return store.equals(that.store);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getProperty(ShippingMethodBindings.loadingIndicator);
    }

    @Override
    public Boolean isHiddenByConfig() {
        return getProperty(ShippingMethodBindings.isHiddenByConfig);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    /**
     * Reads the isHidden key, which applyDefaults sets when a builder is used.
     */
    @Override
    public Boolean isHidden() {
        return getProperty(ShippingMethodBindings.isHidden);
    }

    /**
     * Both getProperty and setProperty act on the store itself, not on an edit scope.
     */
    public <T> T getProperty(ScopeKey<T> key) {
        return store.getValue(key);
    }

    @Override
    public TextModel getShippingMethodLabel() {
        return getProperty(ShippingMethodBindings.shippingMethodLabel);
    }

    public Observable<ScopeContext> getCallbacks() {
        // The scope's change stream, which the constructor hands to the ObserverRegistry.
        return store.observe();
    }

    /**
     * Writes under the accessibilityDescription key, the same key the builder's
     * accessibilityDescription method uses.
     */
    public void setAccessibilityDescription(String accessibilityDescription) {
        setProperty(ShippingMethodBindings.accessibilityDescription, accessibilityDescription);
    }

    public void setPriceLabel(TextModel priceLabel) {
        setProperty(ShippingMethodBindings.priceLabel, priceLabel);
    }

    public void setReducedLabel(TextModel reducedLabel) {
        setProperty(ShippingMethodBindings.reducedLabel, reducedLabel);
    }

    public void setStrikethroughPriceLabel(TextModel strikethroughPriceLabel) {
        setProperty(ShippingMethodBindings.strikethroughPriceLabel, strikethroughPriceLabel);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    public void setSubtextLabel(TextModel subtextLabel) {
        setProperty(ShippingMethodBindings.subtextLabel, subtextLabel);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        // Per-key stream from the store, an alternative to the data-binding callbacks.
        return store.observeValue(key);
    }

    public <T> void setProperty(ScopeKey<T> key, T value) {
        store.putValue(key, value);
    }

    @Override
    public final void release() {
        store.release();
    }

    /**
     * Synchronized on this view model; the builder calls it once, when the builder is constructed.
     */
    public synchronized ReleasableScope beginEdit() {
        return store.getOrCreateChildScope();
    }

    /**
     * Its editor is opened in the constructor and released by build, so every put made before
     * build lands in one edit scope.
     */
    public static class ShippingMethodViewModelBuilder {
        private final ShippingMethodViewModelImpl viewModel;

        private final ReleasableScope editor;

        ShippingMethodViewModelBuilder() {
            this.viewModel = new ShippingMethodViewModelImpl();
            // Opens the edit scope now, so the setters can write before build is called.
            this.editor = viewModel.beginEdit();
        }

        public ShippingMethodViewModelBuilder accessibilityDescription(String source) {
            editor.put(ShippingMethodBindings.accessibilityDescription, source);
            return this;
        }

        public ShippingMethodViewModelImpl build() {
            // Defaults go into the same editor before release, so they only fill keys the caller
            // left unset.
            viewModel.applyDefaults(editor);
            editor.release();
            return viewModel;
        }

        /**
         * Each setter puts its value into the editor and returns this for chaining.
         */
        public ShippingMethodViewModelBuilder isHidden(Boolean source) {
            editor.put(ShippingMethodBindings.isHidden, source);
            return this;
        }

        public ShippingMethodViewModelBuilder isHiddenByConfig(Boolean source) {
            editor.put(ShippingMethodBindings.isHiddenByConfig, source);
            return this;
        }

        public ShippingMethodViewModelBuilder loadingIndicator(ItemModel source) {
            editor.put(ShippingMethodBindings.loadingIndicator, source);
            return this;
        }

        public ShippingMethodViewModelBuilder priceLabel(TextModel source) {
            editor.put(ShippingMethodBindings.priceLabel, source);
            return this;
        }

        public ShippingMethodViewModelBuilder reducedLabel(TextModel source) {
            editor.put(ShippingMethodBindings.reducedLabel, source);
            return this;
        }

        public ShippingMethodViewModelBuilder selectedMethodSwitch(ToggleState source) {
            editor.put(ShippingMethodBindings.selectedMethodSwitch, source);
            return this;
        }

        public ShippingMethodViewModelBuilder shippingMethodImage(BindableComponent source) {
            editor.put(ShippingMethodBindings.shippingMethodImage, source);
            return this;
        }

        public ShippingMethodViewModelBuilder shippingMethodLabel(TextModel source) {
            editor.put(ShippingMethodBindings.shippingMethodLabel, source);
            return this;
        }

        public ShippingMethodViewModelBuilder shippingNextStepLabel(TextModel source) {
            editor.put(ShippingMethodBindings.shippingNextStepLabel, source);
            return this;
        }

        public ShippingMethodViewModelBuilder strikethroughPriceLabel(TextModel source) {
            editor.put(ShippingMethodBindings.strikethroughPriceLabel, source);
            return this;
        }

        public ShippingMethodViewModelBuilder subtextLabel(TextModel source) {
            editor.put(ShippingMethodBindings.subtextLabel, source);
            return this;
        }
    }
}
