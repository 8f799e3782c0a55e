package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.data.adapters.IntegerAdapter;
import item.ItemModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

import java.util.List;

/**
 * The abstract base keeps all values in one CallbackScope. Equality is by store contents, and any
 * two BaseProductModel subclasses with equal stores compare equal.
 */
public abstract class BaseProductModel extends ProductPriceModel {
    private final CallbackScope store;
    private ObserverRegistry binding;

    BaseProductModel() {
        this.store = new CallbackScope();
        // The store has to exist before this line, since getObservable() reads it.
        this.binding = new ObserverRegistry(this, getObservable());
    }

    synchronized public ReleasableScope getEditor() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return store.observeChildren(keys);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        this.binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        this.binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public TextModel getPrimaryAction() {
        return getValue(ProductPriceProperties.primaryActionKey);
    }

    @Override
    synchronized public void cancel() {
        this.store.cancel();
    }

    @Override
    public TextModel getSecondaryAction() {
        return getValue(ProductPriceProperties.secondaryActionKey);
    }

    /**
     * The check is instanceof rather than exact class, so instances of different subclasses can be
     * equal when their stores match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof BaseProductModel)) return false;
        BaseProductModel that = (BaseProductModel) obj;
        return this.store.equals(that.store);
    }

    @Override
    public PriceFeeHint getStyle() {
        return getValue(ProductPriceProperties.styleKey);
    }

    @Override
    public TextModel getTertiaryAction() {
        return getValue(ProductPriceProperties.tertiaryActionKey);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ProductPriceProperties.hiddenKey);
    }

    @Override
    public BindableComponent getBadge() {
        return getValue(ProductPriceProperties.badgeKey);
    }

    @Override
    public TextModel getQuaternaryAction() {
        return getValue(ProductPriceProperties.quaternaryActionKey);
    }

    @Override
    public ItemModel getTrailingIcon() {
        return getValue(ProductPriceProperties.trailingIconKey);
    }

    @Override
    public TextModel getQuinaryAction() {
        return getValue(ProductPriceProperties.quinaryActionKey);
    }

    /**
     * Opens an editor, fills the defaults, releases it and returns this for chaining. Defaults are
     * applied only here, never by edit() or the setters.
     */
    public BaseProductModel commit() {
        ReleasableScope editor = getEditor();
        applyDefaults(editor);
        editor.release();
        return this;
    }

    /**
     * Fills a key only when it is null. The defaults are position 0, priority 0 and hidden false.
     */
    public void applyDefaults(ReleasableScope editor) {
        if (editor.getValue(ProductPriceProperties.positionKey) == null) {
            editor.put(ProductPriceProperties.positionKey, new IntegerAdapter().read(Integer.class, MapBuilder.<String, Object>builder().put("value", 0).build()));
        }

        if (editor.getValue(ProductPriceProperties.priorityKey) == null) {
            editor.put(ProductPriceProperties.priorityKey, new IntegerAdapter().read(Integer.class, MapBuilder.<String, Object>builder().put("value", 0).build()));
        }

        if (editor.getValue(ProductPriceProperties.hiddenKey) == null) {
            editor.put(ProductPriceProperties.hiddenKey, new BooleanAdapter().read(Boolean.class, MapBuilder.<String, Object>builder().put("value", Boolean.FALSE).build()));
        }

    }

    public <T> T getValue(ScopeKey<T> key) {
        return this.store.getValue(key);
    }

    public Observable<ScopeContext> getObservable() {
        return this.store.observe();
    }

    @Override
    public ItemModel getIconSource() {
        return getValue(ProductPriceProperties.iconSourceKey);
    }

    /**
     * Writes through store.set directly instead of going through an editor, and no defaults are
     * applied.
     */
    public void setPosition(Integer position) {
        setValue(ProductPriceProperties.positionKey, position);
    }

    @Override
    public final void retain() {
        store.retain();
    }

    @Override
    public Integer getPosition() {
        return getValue(ProductPriceProperties.positionKey);
    }

    /**
     * Like setPosition, this writes straight to the store, so a null written here stays null.
     */
    public void setHidden(Boolean hidden) {
        setValue(ProductPriceProperties.hiddenKey, hidden);
    }

    /**
     * Each call takes a new editor from the store. Values put on the returned builder are released
     * only by apply().
     */
    public BaseProductBuilder edit() {
        return new BaseProductBuilder(getEditor());
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return store.observeValue(key);
    }

    @Override
    public Integer getPriority() {
        return getValue(ProductPriceProperties.priorityKey);
    }

    @Override
    public final void release() {
        store.release();
    }

    /**
     * Exposes the store's own disposables, not a copy made here.
     */
    public CompositeCancellable getQueue() {
        return this.store.getDisposables();
    }

    public <T> void setValue(ScopeKey<T> key, T value) {
        this.store.putValue(key, value);
    }

    public static class BaseProductBuilder {
        private final ReleasableScope editor;

        BaseProductBuilder(ReleasableScope editor) {
            this.editor = editor;
        }

        public BaseProductBuilder setSubtitle(String subtitle) {
            editor.put(ProductPriceProperties.subtitleKey, subtitle);
            return this;
        }

        public BaseProductBuilder setIconSource(ItemModel iconSource) {
            editor.put(ProductPriceProperties.iconSourceKey, iconSource);
            return this;
        }

        /**
         * Releases the editor taken by edit(). Unlike commit(), this applies no defaults.
         */
        public void apply() {
            editor.release();
        }

        public BaseProductBuilder setPriority(Integer priority) {
            editor.put(ProductPriceProperties.priorityKey, priority);
            return this;
        }

        public BaseProductBuilder setPrimaryAction(TextModel primaryAction) {
            editor.put(ProductPriceProperties.primaryActionKey, primaryAction);
            return this;
        }

        public BaseProductBuilder setSecondaryAction(TextModel secondaryAction) {
            editor.put(ProductPriceProperties.secondaryActionKey, secondaryAction);
            return this;
        }

        public BaseProductBuilder setStyle(PriceFeeHint style) {
            editor.put(ProductPriceProperties.styleKey, style);
            return this;
        }

        public BaseProductBuilder setTertiaryAction(TextModel tertiaryAction) {
            editor.put(ProductPriceProperties.tertiaryActionKey, tertiaryAction);
            return this;
        }

        public BaseProductBuilder setFooter(String footer) {
            editor.put(ProductPriceProperties.footerKey, footer);
            return this;
        }

        public BaseProductBuilder setBadge(BindableComponent badge) {
            editor.put(ProductPriceProperties.badgeKey, badge);
            return this;
        }

        public BaseProductBuilder setQuaternaryAction(TextModel quaternaryAction) {
            editor.put(ProductPriceProperties.quaternaryActionKey, quaternaryAction);
            return this;
        }

        public BaseProductBuilder setTrailingIcon(ItemModel trailingIcon) {
            editor.put(ProductPriceProperties.trailingIconKey, trailingIcon);
            return this;
        }

        public BaseProductBuilder setQuinaryAction(TextModel quinaryAction) {
            editor.put(ProductPriceProperties.quinaryActionKey, quinaryAction);
            return this;
        }
    }
}
