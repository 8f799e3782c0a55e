/*
 * Backs a social-menu entry with one CallbackScope keyed by MenuItemProperties, offering typed
 * getters, a chained Editor and observation of single keys. Getters read through getProperty. The
 * Editor writes into a child scope that apply() ends. Property-change callbacks go to an
 * ObserverRegistry built from the scope's observe() stream, and retain, release, cancel and
 * equality delegate to the same scope.
 */
package account.menu;

import app.binding.ObserverRegistry;
import item.ItemModel;
import reactive3.Observable;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.form.SelectableActionModel;
import app.ui.properties.BindableComponent;
import java.util.List;

public abstract class SocialMediaItemImpl extends SocialMediaItem {
    /**
     * Assigned before the registry is built, because createProperties() dereferences it.
     */
    private final CallbackScope state;

    private ObserverRegistry dataBinder;

    SocialMediaItemImpl() {
        state = new CallbackScope();
        dataBinder = new ObserverRegistry(this, createProperties());
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return state.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        dataBinder.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        dataBinder.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    /**
     * Each getter pairs with the Editor setter that uses the same MenuItemProperties key: label
     * with itemButtonProperty, icon with moreItemImageProperty, action data with
     * separatorProperty, sub-items with subItemListProperty, hidden with hiddenProperty.
     */
    @Override
    public SelectableActionModel getLabel() {
        return getProperty(MenuItemProperties.itemButtonProperty);
    }
    @Override
    public BindableComponent getIcon() {
        return getProperty(MenuItemProperties.moreItemImageProperty);
    }
    @Override
    public ItemModel getActionData() {
        return getProperty(MenuItemProperties.separatorProperty);
    }
    /**
     * Sub-items are SocialMediaItem instances too, so entries can nest; the getter returns
     * whatever list the Editor stored.
     */
    @Override
    public List<SocialMediaItem> getSubItems() {
        return getProperty(MenuItemProperties.subItemListProperty);
    }
    public <T> T getProperty(ScopeKey<T> key) {
        return state.getValue(key);
    }
    public Observable<ScopeContext> createProperties() {
        return state.observe();
    }

    /**
     * Each edit must end in apply(), the only place the child scope is released.
     */
    public Editor edit() {
        return new Editor(createEditor());
    }

    public synchronized ReleasableScope createEditor() {
        return this.state.getOrCreateChildScope();
    }

    /**
     * Synchronized with createEditor() on this item.
     */
    @Override
    public synchronized void cancel() {
        state.cancel();
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SocialMediaItemImpl)) return false;
        SocialMediaItemImpl that = (SocialMediaItemImpl) obj;
        // Equality and hashCode both follow the scope, so they stay consistent.
        return state.equals(that.state);
    }
    @Override
    public int hashCode() {
        return state.hashCode();
    }
    /**
     * Returns a boxed Boolean; unboxing it in a condition throws NullPointerException if the
     * stored value is null.
     */
    @Override
    public Boolean isHidden() {
        return getProperty(MenuItemProperties.hiddenProperty);
    }
    @Override
    public final void retain() {
        state.retain();
    }
    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return state.observeValue(key);
    }
    @Override
    public final void release() {
        state.release();
    }
    /**
     * Unlike the other editors this one also sets the hidden flag, since this class has no direct
     * setIsHidden.
     */
    public static class Editor {
        private final ReleasableScope editor;

        Editor(ReleasableScope editor) {
            this.editor = editor;
        }

        public void apply() {
            this.editor.release();
        }

        public Editor setIsHidden(Boolean booleanValue) {
            this.editor.put(MenuItemProperties.hiddenProperty, booleanValue);
            return this;
        }

        public Editor setLabel(SelectableActionModel selectableActionModel) {
            this.editor.put(MenuItemProperties.itemButtonProperty, selectableActionModel);
            return this;
        }

        public Editor setIcon(BindableComponent bindableComponent) {
            this.editor.put(MenuItemProperties.moreItemImageProperty, bindableComponent);
            return this;
        }

        public Editor setActionData(ItemModel itemModel) {
            this.editor.put(MenuItemProperties.separatorProperty, itemModel);
            return this;
        }

        public Editor setSubItems(List<SocialMediaItem> componentBindingModels) {
            this.editor.put(MenuItemProperties.subItemListProperty, componentBindingModels);
            return this;
        }

    }
}
