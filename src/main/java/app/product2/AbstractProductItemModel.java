/*
 * Keeps a top-picks section's properties, keyed by TopPicksProperties, in one CallbackScope and
 * exposes them through the getters that AbstractPointsBubbleModel declares. Values reach the scope
 * by two routes. The builder and applyDefaults write into a child scope from createBindings and
 * release it, while setHidden, setTitleLabel, setTopPicks and setValue call putValue on the scope
 * directly. An ObserverRegistry over createRegistry's stream handles data-binding callbacks, and
 * equals, hashCode, retain, release and cancel all delegate to the scope. loadNextPage is left to
 * subclasses.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import app.util2.MapBuilder;
import item.ItemModel;
import java.util.List;
import java.util.Map;
import product.topPick.HeaderViewModel;
import reactive3.Observable;

public abstract class AbstractProductItemModel extends AbstractPointsBubbleModel {

    /**
     * Backing store for every getter and for identity; equals and hashCode compare this scope
     * only.
     */
    private final CallbackScope bindings = new CallbackScope();

    /**
     * Built in the constructor from createRegistry(), which reads bindings. Field initializers run
     * before the constructor body, so bindings is already set.
     */
    private ObserverRegistry registry;

    AbstractProductItemModel() {
        this.registry = new ObserverRegistry(this, createRegistry());
    }

    @Override
    public ItemModel getContentContainer() {
        return getValue(TopPicksProperties.contentContainerProperty);
    }

    @Override
    public TextModel getCountLabel() {
        return getValue(TopPicksProperties.countLabelProperty);
    }

    @Override
    public TextModel getTitleLabel() {
        return getValue(TopPicksProperties.titleLabelProperty);
    }

    @Override
    public ItemModel getErrorView() {
        return getValue(TopPicksProperties.errorViewProperty);
    }

    /**
     * Runs ensureHiddenFlag on a fresh child scope and releases it, so isHidden reads false rather
     * than null until something else is written. It returns this so the call can be chained.
     */
    public AbstractProductItemModel applyDefaults() {
        ReleasableScope scope = createBindings();
        ensureHiddenFlag(scope);
        scope.release();
        return this;
    }

    @Override
    public BindableComponent getLogo() {
        return getValue(TopPicksProperties.logoProperty);
    }

    /**
     * Shares the instance lock with createBindings, so cancelling never overlaps with handing out
     * a child scope.
     */
    @Override
    public synchronized void cancel() {
        bindings.cancel();
    }

    @Override
    public TextModel getSubtitle() {
        return getValue(TopPicksProperties.subtitleProperty);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbstractProductItemModel)) {
            return false;
        }
        AbstractProductItemModel other = (AbstractProductItemModel)obj;
        return this.bindings.equals(other.bindings);
    }

    @Override
    public List<HeaderViewModel> getTopPicks() {
        return getValue(TopPicksProperties.topPicksProperty);
    }

    @Override
    public ItemModel getLoadingIndicator() {
        return getValue(TopPicksProperties.loadingIndicatorProperty);
    }

    @Override
    public RowModel getViewAllButton() {
        return getValue(TopPicksProperties.viewAllButtonProperty);
    }

    @Override
    public int hashCode() {
        return bindings.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(TopPicksProperties.isHiddenProperty);
    }

    @Override
    public Observable<Integer> getTopPicksCount() {
        // The stored value is itself an Observable, so callers subscribe to it for the count. The
        // builder has no setter for this key, while setValue can write it.
        return getValue(TopPicksProperties.topPicksCountProperty);
    }

    // Sets the hidden flag to false when no value was set yet
    public void ensureHiddenFlag(ReleasableScope cb) {
        if (cb.getValue(TopPicksProperties.isHiddenProperty) == null) {
            Map map = MapBuilder.builder()
                    .put("value", false).build();
            // False is obtained by reading a one-entry map with the key "value" through
            // BooleanAdapter.
            cb.put(TopPicksProperties.isHiddenProperty, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    public <T> T getValue(ScopeKey<T> key) {
        return bindings.getValue(key);
    }

    /**
     * Returns the scope's observe stream, which the constructor hands to ObserverRegistry.
     */
    public Observable<ScopeContext> createRegistry() {
        return bindings.observe();
    }

    /**
     * Each setter puts one key into its child scope and returns the builder; commit releases that
     * scope. It has no setter for titleLabel or topPicksCount.
     */
    public static class ProductItemBuilder {
        private final ReleasableScope scope;

        ProductItemBuilder(ReleasableScope scope) {
            this.scope = scope;
        }

        public void commit() {
            scope.release();
        }

        public ProductItemBuilder setContentContainer(ItemModel value) {
            scope.put(TopPicksProperties.contentContainerProperty, value);
            return this;
        }

        public ProductItemBuilder setCountLabel(TextModel value) {
            scope.put(TopPicksProperties.countLabelProperty, value);
            return this;
        }

        public ProductItemBuilder setErrorView(ItemModel value) {
            scope.put(TopPicksProperties.errorViewProperty, value);
            return this;
        }

        public ProductItemBuilder setHidden(Boolean value) {
            scope.put(TopPicksProperties.isHiddenProperty, value);
            return this;
        }

        public ProductItemBuilder setLoadingIndicator(ItemModel value) {
            scope.put(TopPicksProperties.loadingIndicatorProperty, value);
            return this;
        }

        public ProductItemBuilder setLogo(BindableComponent value) {
            scope.put(TopPicksProperties.logoProperty, value);
            return this;
        }

        public ProductItemBuilder setSubtitle(TextModel value) {
            scope.put(TopPicksProperties.subtitleProperty, value);
            return this;
        }

        public ProductItemBuilder setTopPicks(List<HeaderViewModel> value) {
            scope.put(TopPicksProperties.topPicksProperty, value);
            return this;
        }

        public ProductItemBuilder setViewAllButton(RowModel value) {
            scope.put(TopPicksProperties.viewAllButtonProperty, value);
            return this;
        }
    }

    /**
     * Unlike the builder, setHidden, setTitleLabel and setTopPicks write straight into the main
     * scope through setValue, with no child scope and no commit.
     */
    public void setHidden(Boolean hidden) {
        setValue(TopPicksProperties.isHiddenProperty, hidden);
    }

    public void setTitleLabel(TextModel titleLabel) {
        setValue(TopPicksProperties.titleLabelProperty, titleLabel);
    }

    public ProductItemBuilder newBuilder() {
        return new ProductItemBuilder(createBindings());
    }

    public synchronized ReleasableScope createBindings() {
        return bindings.getOrCreateChildScope();
    }

    @Override
    public final void retain() {
        bindings.retain();
    }
    public void setTopPicks(List<HeaderViewModel> value) {
        setValue(TopPicksProperties.topPicksProperty, value);
    }
    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> keys) {
        return bindings.observeChildren(keys);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return bindings.observeValue(key);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Calls putValue directly on the main scope; the three typed setters in this class all go
     * through here.
     */
    public <T> void setValue(ScopeKey<T> key, T value) {
        bindings.putValue(key, value);
    }

    @Override
    public final void release() {
        bindings.release();
    }
}
