/*
 * Holds an action item's values in one CallbackScope and serves them through the PriceFeeHint
 * getters, each of which reads one ActionItemProperties key. Outside the package, instances come
 * from the nested builder. The builder writes into a child scope of that store, fills unset flags
 * with defaults and releases the scope in build. Property-change callbacks go through an
 * ObserverRegistry fed by the store's observable. Equality, hashing, retain, release and cancel
 * all delegate to the same store.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.click.ClickAction;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.resources5.ImageResource;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import reactive3.Observable;

import java.util.List;

public class ActionItemModel implements PriceFeeHint {
    private final CallbackScope store;
    private ObserverRegistry binding;

    ActionItemModel() {
        // The store must be assigned before the registry is built, because getObservable on the
        // next line reads it.
        this.store = new CallbackScope();
        this.binding = new ObserverRegistry(this, getObservable());
    }

    public static ActionItemBuilder builder() {
        return new ActionItemBuilder();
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
    public Boolean isSelected() {
        return getValue(ActionItemProperties.isSelectedKey);
    }

    @Override
    public ImageResource getImageResource() {
        return getValue(ActionItemProperties.imageResourceKey);
    }

    @Override
    public String getText() {
        return getValue(ActionItemProperties.underlinedTextKey);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback cb) {
        this.binding.addOnPropertyChangedCallback(cb);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback cb) {
        this.binding.removeOnPropertyChangedCallback(cb);
    }

    @Override
    public ClickAction getTap() {
        return getValue(ActionItemProperties.tapKey);
    }

    @Override
    synchronized public void cancel() {
        this.store.cancel();
    }

    /**
     * Writes a default only where the editor holds null, so values set through the builder win.
     * For example, builder().hidden(true).build() keeps isHidden as given while isSelected and
     * isEnabled get defaults. Each default is read through BooleanAdapter from a one-entry map
     * under "value": FALSE for isSelected and isHidden, TRUE for isEnabled.
     */
    public void applyDefaults(ReleasableScope editor) {
        if (editor.getValue(ActionItemProperties.isSelectedKey) == null) {
            editor.put(ActionItemProperties.isSelectedKey, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }

        if (editor.getValue(ActionItemProperties.isEnabledKey) == null) {
            editor.put(ActionItemProperties.isEnabledKey, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.TRUE).build()));
        }

        if (editor.getValue(ActionItemProperties.isHiddenKey) == null) {
            editor.put(ActionItemProperties.isHiddenKey, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActionItemModel)) return false;
        ActionItemModel that = (ActionItemModel) other;
        // Two models are equal exactly when their stores are equal, and hashCode uses the same
        // store, so the pair stays consistent.
        return this.store.equals(that.store);
    }

    @Override
    public String getTitle() {
        return getValue(ActionItemProperties.titleKey);
    }

    @Override
    public ImageResource getBackgroundImageResource() {
        return getValue(ActionItemProperties.backgroundImageResourceKey);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getValue(ActionItemProperties.isEnabledKey);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ActionItemProperties.isHiddenKey);
    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> getObservable() {
        return this.store.observe();
    }

    synchronized public ReleasableScope getEditor() {
        // Synchronized, like cancel, so opening an editor and cancelling the store do not run at
        // once on one model.
        return this.store.getOrCreateChildScope();
    }

    public static class ActionItemBuilder {
        private final ActionItemModel target;
        private final ReleasableScope editor;

        /**
         * Creates the model and opens its editor straight away; every setter below writes into
         * this one editor.
         */
        ActionItemBuilder() {
            target = new ActionItemModel();
            editor = target.getEditor();
        }

        /**
         * Defaults go into the same editor before release, so they sit alongside the values set on
         * the builder; the model is then returned.
         */
        public ActionItemModel build() {
            target.applyDefaults(editor);
            editor.release();
            return target;
        }

        public ActionItemBuilder hidden(Boolean hidden) {
            editor.put(ActionItemProperties.isHiddenKey, hidden);
            return this;
        }

        public ActionItemBuilder tap(ClickAction tap) {
            editor.put(ActionItemProperties.tapKey, tap);
            return this;
        }

        public ActionItemBuilder title(String title) {
            editor.put(ActionItemProperties.titleKey, title);
            return this;
        }

        public ActionItemBuilder underlinedText(String underlinedText) {
            editor.put(ActionItemProperties.underlinedTextKey, underlinedText);
            return this;
        }
    }
}
