/*
 * Backs a product detail page model with a CallbackScope. Every getter reads a value stored under
 * a ProductDetailKeys key. Values are written either one at a time through putValue and the set*
 * methods, or in bulk through a Builder that writes into the child scope returned by getBuilder
 * and ends with release(). withDefaults follows the same get, write, release pattern to seed
 * missing flags. Property-change listeners go to an ObserverRegistry fed by the scope's observe()
 * stream, while retain, release, cancel, equals and hashCode delegate to the scope.
 */
package app.product2;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.data.adapters.BooleanAdapter;
import app.data.adapters.DoubleAdapter;
import app.ui.form.IconTitle;
import app.ui.form.ImageItemBase;
import app.ui.form.LabelPair;
import app.ui.form.Section;
import app.ui.form.StyledTextButtonModel;
import app.ui.form.ThemeColors;
import item.ItemModel;
import app.binding.ObserverRegistry;
import app.ui.properties.BindableComponent;
import reactive3.CompositeCancellable;
import reactive3.Observable;
import app.review3.ReportReviewModel;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import textview.TextModel;
import app.util2.MapBuilder;

import java.util.List;
import java.util.Map;

public abstract class ProductDetailBase extends TopPicksItemModel {
    /**
     * Holds all page values; it is declared before registry so it already exists when registry's
     * initializer calls createDefaultHelper().
     */
    private final CallbackScope scope = new CallbackScope();
    /**
     * Listeners registered here are driven by the scope's observe() stream.
     */
    private ObserverRegistry registry = new ObserverRegistry(this, createDefaultHelper());

    /**
     * Package-private, so only subclasses in this package can be created.
     */
    ProductDetailBase() {}

    /**
     * Streams the value for one key from the scope; observeChildren does the same for a list of
     * keys.
     */
    @Override
    public <T> Observable<T> observeValue(ScopeKey<T> key) {
        return scope.observeValue(key);
    }
    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        registry.removeOnPropertyChangedCallback(listener);
    }
    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback listener) {
        registry.addOnPropertyChangedCallback(listener);
    }
    /**
     * cancel and getBuilder are synchronized on this model, so cancelling and creating a child
     * scope do not interleave.
     */
    @Override
    public synchronized void cancel() {
        scope.cancel();
    }
    /**
     * Exposes the scope's disposables container for subscriptions tied to this model.
     */
    public CompositeCancellable getSession() {
        return scope.getDisposables();
    }
    /**
     * release and retain are final so subclasses cannot replace the delegation to the scope.
     */
    @Override
    public final void release() {
        scope.release();
    }
    @Override
    public final void retain() {
        scope.retain();
    }

    /**
     * Each getter below is a typed read of one fixed key; the key name can differ from the getter,
     * as getSuggestedRow reads suggestedRecipes.
     */
    @Override
    public TextModel getSaleArgument() {
        return getValue(ProductDetailKeys.saleArgument);
    }

    @Override
    public RowModel getShare() {
        return getValue(ProductDetailKeys.share);
    }

    @Override
    public RowModel getSuggestedCocktails() {
        return getValue(ProductDetailKeys.suggestedCocktails);
    }

    @Override
    public RowModel getSuggestedRow() {
        return getValue(ProductDetailKeys.suggestedRecipes);
    }

    @Override
    public ImageItemBase getPrisaRio() {
        return getValue(ProductDetailKeys.prisaRio);
    }

    /**
     * The boolean getters unbox the stored Boolean, so a key the scope returns as null throws
     * NullPointerException; setDefaults seeds the three hidden flags for this reason.
     */
    @Override
    public boolean isTastingInfoHidden() {
        return getValue(ProductDetailKeys.tastingInfoIsHidden);
    }

    @Override
    public boolean isTastingInfoSeparatorHidden() {
        return getValue(ProductDetailKeys.tastingInfoSeparatorIsHidden);
    }

    @Override
    public TextModel getTastingSectionTitle() {
        return getValue(ProductDetailKeys.tastingSectionTitle);
    }

    @Override
    public TextModel getTextMarketingShort() {
        return getValue(ProductDetailKeys.textMarketingShort);
    }

    @Override
    public ThemeColors getTheme() {
        return getValue(ProductDetailKeys.theme);
    }

    @Override
    public AbstractPointsBubbleModel getTopPicks() {
        return getValue(ProductDetailKeys.topPicks);
    }

    /**
     * Writes directly into this model's scope, unlike the Builder, which writes into a child
     * scope.
     */
    public <T> void putValue(ScopeKey<T> key, T value) {
        scope.putValue(key, value);
    }

    /**
     * The key's type parameter fixes the return type, so getValue(ProductDetailKeys.title) yields
     * a String with no cast.
     */
    public <T> T getValue(ScopeKey<T> key) {
        return scope.getValue(key);
    }

    /**
     * Returns the scope's child scope, creating it if needed; callers release it when done, as
     * withDefaults and Builder.release do.
     */
    public synchronized ReleasableScope getBuilder() {
        return scope.getOrCreateChildScope();
    }

    @Override
    public Observable<ScopeContext> observeChildren(List<? extends ScopeKey> list) {
        return scope.observeChildren(list);
    }

    /**
     * Called from the registry field initializer, which is why scope must be initialized first.
     */
    public Observable<ScopeContext> createDefaultHelper() {
        return scope.observe();
    }

    // Seeds default values for keys that have not been set yet.
    public void setDefaults(ReleasableScope releasableScope) {
        // Each default is produced by reading a one-entry map {"value": x} through the matching
        // adapter, giving 0.0 for reviewRating and true for each of the three hidden flags. Keys
        // that already hold a value keep it, so running this twice changes nothing.
        if (releasableScope.getValue(ProductDetailKeys.reviewRating) == null) {
            Map value = MapBuilder.builder().put("value", 0.0d).build();
            DoubleAdapter doubleAdapter = new DoubleAdapter();
            releasableScope.put(ProductDetailKeys.reviewRating, doubleAdapter.read(Double.class, value));
        }
        if (releasableScope.getValue(ProductDetailKeys.expertRatingIsHidden) == null) {
            Map value = MapBuilder.builder().put("value", true).build();
            BooleanAdapter booleanAdapter = new BooleanAdapter();
            releasableScope.put(ProductDetailKeys.expertRatingIsHidden, booleanAdapter.read(boolean.class, value));
        }
        if (releasableScope.getValue(ProductDetailKeys.tastingInfoIsHidden) == null) {
            Map value = MapBuilder.builder().put("value", true).build();
            BooleanAdapter booleanAdapter = new BooleanAdapter();
            releasableScope.put(ProductDetailKeys.tastingInfoIsHidden, booleanAdapter.read(boolean.class, value));
        }
        if (releasableScope.getValue(ProductDetailKeys.tastingInfoSeparatorIsHidden) == null) {
            Map value = MapBuilder.builder().put("value", true).build();
            BooleanAdapter booleanAdapter = new BooleanAdapter();
            releasableScope.put(ProductDetailKeys.tastingInfoSeparatorIsHidden, booleanAdapter.read(boolean.class, value));
        }
    }

    /**
     * Seeds defaults through the child scope and releases it before returning this, so further
     * calls can be chained.
     */
    public ProductDetailBase withDefaults() {
        ReleasableScope builder = getBuilder();
        setDefaults(builder);
        builder.release();
        return this;
    }

    @Override
    public TextModel getAllReviewsTitle() {
        return getValue(ProductDetailKeys.allReviewsTitle);
    }

    @Override
    public ReportReviewModel getAllReviewsViewModel() {
        return getValue(ProductDetailKeys.allReviewsViewModel);
    }

    @Override
    public ProductPageModel getAddToCartButton() {
        return getValue(ProductDetailKeys.addToCartButton);
    }

    @Override
    public ItemModel getAvailabilitySaleArgumentSeparator() {
        return getValue(ProductDetailKeys.availabilitySaleArgumentSeparator);
    }

    @Override
    public TopPicksViewModel getAvailableInStoreSection() {
        return getValue(ProductDetailKeys.availableInStoreSection);
    }

    @Override
    public TextModel getDetailedInfoTitle() {
        return getValue(ProductDetailKeys.detailedInfoTitle);
    }

    @Override
    public String getTitle() {
        return getValue(ProductDetailKeys.title);
    }

    @Override
    public boolean isExpertRatingHidden() {
        return getValue(ProductDetailKeys.expertRatingIsHidden);
    }

    @Override
    public TextModel getExpertRatingTitle() {
        return getValue(ProductDetailKeys.expertRatingTitle);
    }

    @Override
    public RowModel getFavorite() {
        return getValue(ProductDetailKeys.favorite);
    }

    @Override
    public TextModel getFreeShippingBanner() {
        return getValue(ProductDetailKeys.freeShippingBanner);
    }

    @Override
    public ImageItemBase getGammeMarketing() {
        return getValue(ProductDetailKeys.gammeMarketing);
    }

    @Override
    public RowModel getLegalNote() {
        return getValue(ProductDetailKeys.legalNote);
    }

    @Override
    public TextModel getMaximumQuantityAllowedLabel() {
        return getValue(ProductDetailKeys.maximumQuantityAllowedLabel);
    }

    @Override
    public StyledTextButtonModel getNoticeBanner() {
        return getValue(ProductDetailKeys.noticeBanner);
    }

    @Override
    public IconTitle getDradaDorBanner() {
        return getValue(ProductDetailKeys.dradaDorBanner);
    }

    @Override
    public TextModel getProductAdditionalInformation() {
        return getValue(ProductDetailKeys.productAdditionalInformation);
    }

    @Override
    public BindableComponent getProductIPIcon() {
        return getValue(ProductDetailKeys.productIPIcon);
    }

    @Override
    public ImageItemBase getProductImage() {
        return getValue(ProductDetailKeys.productImage);
    }

    @Override
    public TextModel getProductName() {
        return getValue(ProductDetailKeys.productName);
    }

    @Override
    public TextModel getPromotionalAgentHint() {
        return getValue(ProductDetailKeys.promotionalAgentHint);
    }

    @Override
    public RowModel getReviewButton() {
        return getValue(ProductDetailKeys.reviewButton);
    }

    public void setTitle(TextModel textModel) {
        putValue(ProductDetailKeys.freeShippingBanner, textModel);
    }

    public void setPrice(StyledTextButtonModel styledTextButtonModel) {
        putValue(ProductDetailKeys.noticeBanner, styledTextButtonModel);
    }

    public void setPromotions(List<InspirePoint> list) {
        putValue(ProductDetailKeys.inspirePoints, list);
    }

    /**
     * Stores the section that getAvailableInStoreSection reads back.
     */
    public void setStoreInfo(TopPicksViewModel topPicksViewModel) {
        putValue(ProductDetailKeys.availableInStoreSection, topPicksViewModel);
    }

    /**
     * Each builder wraps the child scope from getBuilder; finish with release() after the last
     * setter.
     */
    public Builder newBuilder() {
        return new Builder(getBuilder());
    }

    /**
     * Every setter stores its argument under one ProductDetailKeys key and returns this for
     * chaining, without any validation.
     */
    public static class Builder {
        Builder(ReleasableScope scope) {
            this.scope = scope;
        }

        public Builder promotionalAgentHint(TextModel textModel) { scope.put(ProductDetailKeys.promotionalAgentHint, textModel); return this; }
        public Builder promotionalAgentLabel(Section section) { scope.put(ProductDetailKeys.promotionalAgentLabel, section); return this; }
        public Builder reviewButton(RowModel rowModel) { scope.put(ProductDetailKeys.reviewButton, rowModel); return this; }
        /**
         * Takes a boxed Double, so null can be stored, while the flag setters take primitive
         * booleans.
         */
        public Builder reviewRating(Double d) { scope.put(ProductDetailKeys.reviewRating, d); return this; }
        public Builder saleArgument(TextModel textModel) { scope.put(ProductDetailKeys.saleArgument, textModel); return this; }
        public Builder share(RowModel rowModel) { scope.put(ProductDetailKeys.share, rowModel); return this; }
        public Builder suggestedCocktails(RowModel rowModel) { scope.put(ProductDetailKeys.suggestedCocktails, rowModel); return this; }
        public Builder suggestedRow(RowModel rowModel) { scope.put(ProductDetailKeys.suggestedRecipes, rowModel); return this; }
        public Builder prisaRio(ImageItemBase imageItemBase) { scope.put(ProductDetailKeys.prisaRio, imageItemBase); return this; }
        public Builder tastingInfo(List<LabelPair> list) { scope.put(ProductDetailKeys.tastingInfo, list); return this; }
        public Builder tastingInfoIsHidden(boolean z) { scope.put(ProductDetailKeys.tastingInfoIsHidden, z); return this; }
        public Builder tastingInfoSeparatorIsHidden(boolean z) { scope.put(ProductDetailKeys.tastingInfoSeparatorIsHidden, z); return this; }
        public Builder tastingSectionTitle(TextModel textModel) { scope.put(ProductDetailKeys.tastingSectionTitle, textModel); return this; }
        public Builder textMarketingShort(TextModel textModel) { scope.put(ProductDetailKeys.textMarketingShort, textModel); return this; }
        public Builder theme(ThemeColors themeColors) { scope.put(ProductDetailKeys.theme, themeColors); return this; }
        public Builder title(String str) { scope.put(ProductDetailKeys.title, str); return this; }
        public Builder topPicks(AbstractPointsBubbleModel abstractPointsBubbleModel) { scope.put(ProductDetailKeys.topPicks, abstractPointsBubbleModel); return this; }
        public Builder webExclusivePriceLabel(TextModel textModel) { scope.put(ProductDetailKeys.webExclusivePriceLabel, textModel); return this; }
        public Builder addToCartButton(ProductPageModel productPageModel) { scope.put(ProductDetailKeys.addToCartButton, productPageModel); return this; }
        public Builder allReviewsTitle(TextModel textModel) { scope.put(ProductDetailKeys.allReviewsTitle, textModel); return this; }
        public Builder allReviewsViewModel(ReportReviewModel reportReviewModel) { scope.put(ProductDetailKeys.allReviewsViewModel, reportReviewModel); return this; }
        /**
         * Releases the child scope this builder writes into.
         */
        public void release() { scope.release(); }
        public Builder availabilitySaleArgumentSeparator(ItemModel itemModel) { scope.put(ProductDetailKeys.availabilitySaleArgumentSeparator, itemModel); return this; }
        public Builder availableInStoreSection(TopPicksViewModel topPicksViewModel) { scope.put(ProductDetailKeys.availableInStoreSection, topPicksViewModel); return this; }
        public Builder detailedInfo(List<Section> list) { scope.put(ProductDetailKeys.detailedInfo, list); return this; }
        public Builder detailedInfoTitle(TextModel textModel) { scope.put(ProductDetailKeys.detailedInfoTitle, textModel); return this; }
        public Builder expertRatingIsHidden(boolean z) { scope.put(ProductDetailKeys.expertRatingIsHidden, z); return this; }
        public Builder expertRatingTitle(TextModel textModel) { scope.put(ProductDetailKeys.expertRatingTitle, textModel); return this; }
        public Builder expertRatings(List<AvailabilityView> list) { scope.put(ProductDetailKeys.expertRatings, list); return this; }
        public Builder favorite(RowModel rowModel) { scope.put(ProductDetailKeys.favorite, rowModel); return this; }
        public Builder gammeMarketing(ImageItemBase imageItemBase) { scope.put(ProductDetailKeys.gammeMarketing, imageItemBase); return this; }
        public Builder headerAccessibilityDescription(String str) { scope.put(ProductDetailKeys.headerAccessibilityDescription, str); return this; }
        public Builder isAvailableOnline(Boolean bool) { scope.put(ProductDetailKeys.isAvailableOnline, bool); return this; }
        public Builder legalNote(RowModel rowModel) { scope.put(ProductDetailKeys.legalNote, rowModel); return this; }
        public Builder maximumQuantityAllowedLabel(TextModel textModel) { scope.put(ProductDetailKeys.maximumQuantityAllowedLabel, textModel); return this; }
        public Builder noticeBanner(StyledTextButtonModel styledTextButtonModel) { scope.put(ProductDetailKeys.noticeBanner, styledTextButtonModel); return this; }
        public Builder particularities(List<ImageItemBase> list) { scope.put(ProductDetailKeys.particularities, list); return this; }
        public Builder portraits(List<PointBubbleModel> list) { scope.put(ProductDetailKeys.portraits, list); return this; }
        public Builder priceFeeHint(PriceFeeHint priceFeeHint) { scope.put(ProductDetailKeys.priceFeeHint, priceFeeHint); return this; }
        public Builder dradaDorBanner(IconTitle iconTitle) { scope.put(ProductDetailKeys.dradaDorBanner, iconTitle); return this; }
        public Builder productAdditionalInformation(TextModel textModel) { scope.put(ProductDetailKeys.productAdditionalInformation, textModel); return this; }
        public Builder productIPIcon(BindableComponent bindableComponent) { scope.put(ProductDetailKeys.productIPIcon, bindableComponent); return this; }
        public Builder productImage(ImageItemBase imageItemBase) { scope.put(ProductDetailKeys.productImage, imageItemBase); return this; }
        public Builder productName(TextModel textModel) { scope.put(ProductDetailKeys.productName, textModel); return this; }

        private final ReleasableScope scope;
    }

    /**
     * hashCode and equals both use only the scope, which keeps them consistent: two models of any
     * subclass are equal exactly when their scopes are equal.
     */
    @Override
    public int hashCode() {
        return scope.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ProductDetailBase)) return false;
        ProductDetailBase other = (ProductDetailBase)object;
        return scope.equals(other.scope);
    }
}
