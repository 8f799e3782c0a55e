/*
 * Stores a product card's fields in a CallbackScope under ProductDetailProperties keys. getValue
 * serves each ProductItem getter, and ProductItemEditor writes the values. Most getters read a key
 * whose name differs from the getter, so changing one mapping means changing the getter and its
 * editor setter together. Edits take a child scope from getState() and release it in commit();
 * init() does the same once to set isHidden to false by default. Binding callbacks go to an
 * ObserverRegistry fed by the store, and lifecycle calls, equality and hashing go to the store.
 */
package productdetail;

import java.util.List;
import java.util.Map;

import app.binding.ObserverRegistry;
import app.data.adapters.BooleanAdapter;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ParameterizedKey;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;
import app.model4.Incentive;
import app.row.RowModel;
import app.ui.form.ImageItemBase;
import app.ui.properties.BindableComponent;
import app.product2.AvailabilityContract;
import app.click.ClickCallback;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import textview.TextModel;

public abstract class ProductItemBase extends ProductItem {
    private final CallbackScope store = new CallbackScope();
    /**
     * Comes after store because createObservable() reads it; Java runs field initializers top to
     * bottom, so swapping the order would hit a null store.
     */
    private ObserverRegistry binder = new ObserverRegistry(this, createObservable());

    ProductItemBase() {
    }

    public ProductItemEditor edit() {
        return new ProductItemEditor(getState());
    }

    /**
     * Hands out the store's disposables so subscriptions made for this item can be registered
     * there.
     */
    public CompositeCancellable getObservable() {
        return this.store.getDisposables();
    }

    /**
     * Synchronized like cancel(), so taking a child scope and cancelling the store exclude each
     * other on this object.
     */
    public synchronized ReleasableScope getState() {
        return this.store.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return this.store.observeChildren(list);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public Double getPrice() {
        return getValue(ProductDetailProperties.averageRating);
    }

    @Override
    public TextModel getDescription() {
        return getValue(ProductDetailProperties.detailedPrice);
    }

    @Override
    public RowModel getPrompt() {
        // The prompt row reads the favorite key, which setPrompt writes.
        return getValue(ProductDetailProperties.favorite);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public ClickCallback<Object> source() {
        // The NodeSource click callback comes from the tap key, which setSource writes.
        return getValue(ProductDetailProperties.tap);
    }

    @Override
    public AvailabilityContract getPriceInfo() {
        // Price info reads inspirePointBubble, the same key setPriceInfo writes.
        return getValue(ProductDetailProperties.inspirePointBubble);
    }

    @Override
    public ImageItemBase getImage() {
        // The main image reads marketingIcon while getThumbnail reads productImage; swapping the
        // keys would change which picture each slot shows.
        return getValue(ProductDetailProperties.marketingIcon);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public BindableComponent getLogo() {
        // The logo reads originQcIcon and the badge icon reads specificationIcon, each written by
        // its same-named setter.
        return getValue(ProductDetailProperties.originQcIcon);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductItemBase)) {
            return false;
        }
        return this.store.equals(((ProductItemBase) obj).store);
    }

    @Override
    public TextModel getSubtitle() {
        // The subtitle, not a price getter, reads the price key; setSubtitle writes it.
        return getValue(ProductDetailProperties.price);
    }

    @Override
    public TextModel getLabel() {
        // The label reads productDescription while getDescription reads detailedPrice, so keep the
        // two apart when editing.
        return getValue(ProductDetailProperties.productDescription);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // Reads false after init() unless a value was already present; setHidden on the editor can
        // change it.
        return getValue(ProductDetailProperties.isHidden);
    }

    @Override
    public ImageItemBase getThumbnail() {
        return getValue(ProductDetailProperties.productImage);
    }

    @Override
    public TextModel getHeading() {
        // The heading reads productName and getNote reads reducedPrice.
        return getValue(ProductDetailProperties.productName);
    }

    @Override
    public TextModel getNote() {
        return getValue(ProductDetailProperties.reducedPrice);
    }

    @Override
    public TextModel getFootnote() {
        // The footnote reads reviewsCount and getDetails reads strikeThroughPrice.
        return getValue(ProductDetailProperties.reviewsCount);
    }

    @Override
    public BindableComponent getBadgeIcon() {
        return getValue(ProductDetailProperties.specificationIcon);
    }

    @Override
    public TextModel getDetails() {
        return getValue(ProductDetailProperties.strikeThroughPrice);
    }

    @Override
    public final void retain() {
        this.store.retain();
    }

    @Override
    public Incentive getLink() {
        // The link and caption read evriRel and evriRelDescription respectively.
        return getValue(ProductDetailProperties.evriRel);
    }

    @Override
    public TextModel getCaption() {
        return getValue(ProductDetailProperties.evriRelDescription);
    }

    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> scopeKey) {
        return this.store.observeValue(scopeKey);
    }

    /**
     * Runs the same take, fill, release steps as an edit but writes only the hidden default; it
     * returns this for chaining.
     */
    public ProductItemBase init() {
        ReleasableScope state = getState();
        initDefaultHidden(state);
        state.release();
        return this;
    }

    // Sets the hidden flag to false unless a value is already present.
    public void initDefaultHidden(ReleasableScope releasableScope) {
        ParameterizedKey parameterizedKey = ProductDetailProperties.isHidden;
        if (releasableScope.getValue(parameterizedKey) == null) {
            // The false default goes in as the "value" entry of a map, read through
            // BooleanAdapter, rather than being put as a plain Boolean.
            Map map = MapBuilder.builder().put("value", Boolean.FALSE).build();
            releasableScope.put(parameterizedKey, new BooleanAdapter().read(Boolean.class, map));
        }
    }

    @Override
    public final void release() {
        this.store.release();
    }

    public <T> T getValue(ScopeKey<T> scopeKey) {
        return this.store.getValue(scopeKey);
    }

    public Observable<ScopeContext> createObservable() {
        return this.store.observe();
    }

    @Override
    public TextModel getExtra() {
        // The extra text reads webExclusivePriceLabel, which setExtra writes.
        return getValue(ProductDetailProperties.webExclusivePriceLabel);
    }

    /**
     * Builder over one child scope: each setter writes the key that its same-named getter reads
     * and returns this for chaining. For example, setFootnote writes reviewsCount and setHeading
     * writes productName.
     */
    public static class ProductItemEditor {
        private final ReleasableScope state;

        ProductItemEditor(ReleasableScope releasableScope) {
            this.state = releasableScope;
        }

        /**
         * setPrice writes averageRating, which getPrice reads; the price key itself is written by
         * setSubtitle.
         */
        public ProductItemEditor setPrice(Double d) {
            this.state.put(ProductDetailProperties.averageRating, d);
            return this;
        }

        public ProductItemEditor setDescription(TextModel textModel) {
            this.state.put(ProductDetailProperties.detailedPrice, textModel);
            return this;
        }

        public ProductItemEditor setPrompt(RowModel rowModel) {
            this.state.put(ProductDetailProperties.favorite, rowModel);
            return this;
        }

        public ProductItemEditor setSource(ClickCallback<Object> clickCallback) {
            this.state.put(ProductDetailProperties.tap, clickCallback);
            return this;
        }

        public ProductItemEditor setPriceInfo(AvailabilityContract availabilityContract) {
            this.state.put(ProductDetailProperties.inspirePointBubble, availabilityContract);
            return this;
        }

        public ProductItemEditor setImage(ImageItemBase imageItemBase) {
            this.state.put(ProductDetailProperties.marketingIcon, imageItemBase);
            return this;
        }

        public ProductItemEditor setLogo(BindableComponent bindableComponent) {
            this.state.put(ProductDetailProperties.originQcIcon, bindableComponent);
            return this;
        }

        public ProductItemEditor setSubtitle(TextModel textModel) {
            this.state.put(ProductDetailProperties.price, textModel);
            return this;
        }

        public ProductItemEditor setLabel(TextModel textModel) {
            this.state.put(ProductDetailProperties.productDescription, textModel);
            return this;
        }

        public ProductItemEditor setThumbnail(ImageItemBase imageItemBase) {
            this.state.put(ProductDetailProperties.productImage, imageItemBase);
            return this;
        }

        public ProductItemEditor setHidden(Boolean bool) {
            this.state.put(ProductDetailProperties.isHidden, bool);
            return this;
        }

        public ProductItemEditor setHeading(TextModel textModel) {
            this.state.put(ProductDetailProperties.productName, textModel);
            return this;
        }

        public ProductItemEditor setNote(TextModel textModel) {
            this.state.put(ProductDetailProperties.reducedPrice, textModel);
            return this;
        }

        public ProductItemEditor setFootnote(TextModel textModel) {
            this.state.put(ProductDetailProperties.reviewsCount, textModel);
            return this;
        }

        public ProductItemEditor setBadgeIcon(BindableComponent bindableComponent) {
            this.state.put(ProductDetailProperties.specificationIcon, bindableComponent);
            return this;
        }

        public ProductItemEditor setDetails(TextModel textModel) {
            this.state.put(ProductDetailProperties.strikeThroughPrice, textModel);
            return this;
        }

        public ProductItemEditor setLink(Incentive incentive) {
            this.state.put(ProductDetailProperties.evriRel, incentive);
            return this;
        }

        public ProductItemEditor setCaption(TextModel textModel) {
            this.state.put(ProductDetailProperties.evriRelDescription, textModel);
            return this;
        }

        public ProductItemEditor setExtra(TextModel textModel) {
            this.state.put(ProductDetailProperties.webExclusivePriceLabel, textModel);
            return this;
        }

        /**
         * Releases the scope taken in edit(), the step that pairs each edit() with one release.
         */
        public void commit() {
            this.state.release();
        }
    }
}
