/*
 * Fills a product card from one product record. bind stores the product, then computes every card
 * slot from that product's getters and from ProductMappers, and writes all the slots in one edit()
 * batch. After the commit it subscribes to the product's favorite state. Each validated emission
 * passes through FavoriteObserver and applyFavorite to renderFavorite, which rebuilds only the
 * prompt row and commits again. The slot helpers all read the shared product field, so they are
 * only valid after bind has set it.
 */
package productdetail;

import app.store.EvriRelMapper;
import app.store.OfferImageInfo;
import app.store.ProductViewDataImpl;

import app.model.BonusBalance;
import app.model.CardDetail;
import app.model.MagentoProductBase;
import app.model.AssetKey;
import app.model.ImageScaleType;

import java.util.List;

import app.util2.StringUtils;

import app.product2.ProductBundle;
import app.product2.ProductMappers;
import app.product2.AvailabilityContract;

import app.account.ValueFormatter;
import app.account.StringMapper;

import reactive3.ValidatedObserver;
import reactive3.CompositeCancellable;

import app.model4.ProductViewData;
import app.model4.Incentive;
import app.model4.QuebecOrigin;

import i18n.Translator;
import viewmodel.ViewModelComponentFactory;
import app.di4.ResourceKey;
import app.dialog.ComponentFactory;
import app.row.RowModel;
import app.ui.form.ImageItemBase;
import app.ui.properties.BindableComponent;
import textview.TextModel;
import app.dispatch.ValueUpdater;
import app.dispatch.ValueUpdaterWithResult;
import app.util.LanguageIcons;

/**
 * Binds one MagentoProductBase into the card slots and keeps the favorite icon in step with the
 * product's favorite state.
 */
public class ProductDetailBinder extends ProductItemBase {

    /**
     * The collaborators are assigned before init() so that anything init() reaches already sees
     * them set.
     */
    public ProductDetailBinder(StringMapper imageUrlBuilder, ValueFormatter priceFormatter, Translator stringResolver, ViewModelComponentFactory injector) {
        this.imageUrlBuilder = imageUrlBuilder;
        this.priceFormatter = priceFormatter;
        this.stringResolver = stringResolver;
        this.injector = injector;
        init();
    }

    @Override
    public void bind(MagentoProductBase product) {
        // This must come first because every get...Block helper below reads this field instead of
        // taking the product as a parameter.
        this.product = product;
        edit()
                .setThumbnail(getMarketingIconBlock())
                .setBadgeIcon(getSpecificationIconBlock())
                .setImage(getProductImageBlock())
                .setLogo(getOriginIconBlock())
                .setHeading(getNameBlock())
                .setLink(getEvriRel())
                .setLabel(getEvriRelBlock())
                .setCaption(getDescriptionBlock())
                .setSubtitle(getPriceBlock(false))
                .setNote(getStrikeThroughBlock())
                .setDetails(getPriceBlock(true))
                .setDescription(getAvailabilityBlock())
                .setExtra(getWebExclusivePriceBlock())
                .setPrompt(ComponentFactory.createActionRow(null, new FavoriteAction(this, product), AssetKey.ICN_PRODUCT_DETAIL_FAVORITE, false))
                .setPriceInfo(getInspirePointBlock(product.getCategory()))
                .setPrice(getRating())
                .setFootnote(getReviewsBlock())
                .setHidden(false)
                .setSource(new ClickDispatcher(this))
                .commit();
        // The subscription comes after commit, so a favorite emission replaces the plain favorite
        // icon set above rather than being overwritten by it.
        observeFavorite(new ProductViewDataImpl(product));
    }

    /**
     * A null weight becomes 0.0, so the Double slot set by setPrice never receives null.
     */
    private Double getRating() {
        Double rating = product.getWeight();
        return rating == null ? 0.0 : rating;
    }

    /**
     * The flag is the negation of isIpProduct, so it is true for every product that ProductMappers
     * does not treat as an IP product.
     */
    private TextModel getAvailabilityBlock() {
        return ComponentFactory.createTextWithFlag(ProductMappers.formatDetailedPrice(product, stringResolver, priceFormatter),
                !ProductMappers.isIpProduct(product));
    }

    private void observeFavorite(ProductViewData cardData) {
        cardData.favoriteState().subscribeOn(new FavoriteObserver(getObservable(), this));
    }

    /**
     * The category is wrapped in a ProductBundle with a null second value, and the injector builds
     * the component from it.
     */
    private AvailabilityContract getInspirePointBlock(BonusBalance category) {
        return injector.create(AvailabilityContract.class, new ProductBundle(category, null));
    }

    /**
     * The static nested FavoriteObserver has no implicit outer instance, so it reaches the private
     * renderFavorite through this bridge with the binder passed in.
     */
    static void applyFavorite(ProductDetailBinder binder, boolean value) {
        binder.renderFavorite(value);
    }

    /**
     * The first allergens entry is used as the image source. A null or empty list gives an item
     * with no source instead of throwing on get(0).
     */
    private ImageItemBase getProductImageBlock() {
        List<String> allergens = product.getAllergens();
        if (!(allergens != null && !allergens.isEmpty())) {
            return ComponentFactory.createImageItem(null, null, true);
        }
        return ComponentFactory.createImageItem(allergens.get(0), false, null, ImageScaleType.FIT_CENTER);
    }

    /**
     * Three known origins map to icons. A null origin and any other enum value both end as
     * createImageComponent(null, true), the first through the final return and the second directly
     * from the default case.
     */
    private BindableComponent getOriginIconBlock() {
        AssetKey icon;
        QuebecOrigin quebecOrigin = ProductMappers.resolveOrigin(product, stringResolver);
        if (quebecOrigin == null) {
            icon = null;
        } else {
            switch (quebecOrigin) {
                case MADE_IN_QC:
                    icon = AssetKey.ICN_MADE_IN_QUEBEC;
                    break;
                case ORIGIN_QC:
                    icon = AssetKey.ICN_ORIGIN_QUEBEC;
                    break;
                case BOTTLED_IN_QC:
                    icon = AssetKey.ICN_BOTTLED_IN_QUEBEC;
                    break;
                default:
                    return ComponentFactory.createImageComponent(null, true);
            }
        }
        return ComponentFactory.createImageComponent(icon, icon == null);
    }

    /**
     * The same method serves two slots. For example, with alcohol volume 12.0 and rating 15.0,
     * reduce=false shows 12.0 with the flag true, and reduce=true shows 15.0 with the flag false.
     * With a null volume both calls show 15.0, and the flag is false for reduce=false and true for
     * reduce=true.
     */
    private TextModel getPriceBlock(boolean reduce) {
        boolean useStrike = true;
        Double reducedPriceValue = product.getAlcoholVolume();
        Double value = product.getRating();
        if (reduce) {
            if (reducedPriceValue != null && !(reducedPriceValue <= 0)) {
                useStrike = false;
            }
            // When reduce is true the displayed value is always the rating, and the volume only
            // decides the flag: it stays true unless the volume is positive.
            reducedPriceValue = value;
        } else {
            if (reducedPriceValue == null || !(reducedPriceValue > 0) || reducedPriceValue.equals(value) || value == null) {
                useStrike = false;
            }
            // A volume of 0 is not replaced here, so volume 0 with rating 15.0 keeps 0 and then
            // falls through to the empty title below.
            if (reducedPriceValue == null || reducedPriceValue.equals(value)) {
                reducedPriceValue = value;
            }
        }
        // Null and zero both produce an empty title, so a zero value is never formatted.
        if ((reducedPriceValue != null) && !(reducedPriceValue == 0)) {
            return ComponentFactory.createTextWithFlag(priceFormatter.formatPercent(reducedPriceValue), useStrike);
        } else
            return ComponentFactory.createEmptyTitle();
    }

    private TextModel getEvriRelBlock() {
        return ComponentFactory.textOf(ProductMappers.buildProductSummary(product));
    }

    /**
     * The brand string goes through imageUrlBuilder only when isEmpty2 rejects it as empty.
     * Otherwise an item with no source is built.
     */
    private ImageItemBase getMarketingIconBlock() {
        String url = product.getBrand();
        if (!StringUtils.isEmpty2(url)) {
            return ComponentFactory.createImageItem(imageUrlBuilder.transformValue(url), false);
        }
        return ComponentFactory.createImageItem(null, null, false);
    }

    /**
     * The alt text is appended after a single space, only when the name itself is non-empty. An
     * empty name gives empty text even if alt text exists.
     */
    private TextModel getNameBlock() {
        StringBuilder name;
        if (product.name() != null) {
            name = new StringBuilder(product.name());
        } else
            name = new StringBuilder();
        if (!StringUtils.isEmpty2(name.toString())) {
            String imageAltText = product.getImageAltText();
            if (StringUtils.isNotEmpty(imageAltText)) {
                name.append(" ").append(imageAltText);
            }
            return ComponentFactory.textOf(name.toString());
        }
        return ComponentFactory.createEmptyText();
    }

    /**
     * The volume is shown only when both the volume and the rating are positive. A null, zero or
     * negative value on either side gives an empty title.
     */
    private TextModel getStrikeThroughBlock() {
        Double alcholVolume = product.getAlcoholVolume();
        Double reducedPrice = product.getRating();
        if (!((alcholVolume == null || alcholVolume <= 0) || (reducedPrice == null || reducedPrice <= 0))) {
            return ComponentFactory.textOf(priceFormatter.formatPercent(alcholVolume));
        } else {
            return ComponentFactory.createEmptyTitle();
        }
    }

    /**
     * getSeoTitle is used as the count inserted into the translated review string. A blank value
     * skips translation and gives an empty title.
     */
    private TextModel getReviewsBlock() {
        String count = product.getSeoTitle();
        if (!StringUtils.isBlank(count))
            return ComponentFactory.textOf(stringResolver.translate(ResourceKey.SEARCH_PRODUCT_REVIEW_COUNT, count));
        return ComponentFactory.createEmptyTitle();
    }

    /**
     * Only IP products get the language icon. All other products get a null icon with a true flag,
     * the same call as the empty origin case.
     */
    private BindableComponent getSpecificationIconBlock() {
        if (!ProductMappers.isIpProduct(product)) {
            return ComponentFactory.createImageComponent(null, true);
        }
        return ComponentFactory.createImageComponent(LanguageIcons.getIcon(stringResolver), false);
    }

    private TextModel getDescriptionBlock() {
        return ComponentFactory.textOf(product.getVintage());
    }

    /**
     * Returns null when vintage is empty or EvriRelMapper finds no match for it.
     */
    private Incentive getEvriRel() {
        Incentive model = null;
        String description = product.getVintage();
        if (StringUtils.isNotEmpty(description)) {
            CardDetail offerImageInfo = EvriRelMapper.findTasteByKey(description, stringResolver);
            if (offerImageInfo != null) {
                // The matched CardDetail is wrapped in OfferImageInfo so that the link slot
                // receives an Incentive.
                model = new OfferImageInfo(offerImageInfo);
            }
        }
        return model;
    }

    private TextModel getWebExclusivePriceBlock() {
        // A null isOnSale counts as not on sale, which avoids unboxing null. The flag passed on is
        // true whenever the product is not on sale.
        boolean isOnSale = product.isOnSale() != null && product.isOnSale();
        return ComponentFactory.createTextWithFlag(stringResolver.translate(ResourceKey.PRODUCT_DETAIL_WEB_EXCLUSIVE_PRICE), !isOnSale);
    }

    /**
     * The whole prompt row is rebuilt with a new FavoriteAction for the current product, and only
     * the prompt slot is committed, so the other slots keep their bound values.
     */
    private void renderFavorite(boolean isFavorite) {
        RowModel component = ComponentFactory.createActionRow(null, new FavoriteAction(this, product), isFavorite ?
                AssetKey.ICN_PRODUCT_DETAIL_FAVORITE_SELECTED :
                AssetKey.ICN_PRODUCT_DETAIL_FAVORITE, false);
        edit().setPrompt(component).commit();
    }


    /**
     * The subscription is registered with the binder's getObservable() composite, and each
     * validated Boolean is forwarded to applyFavorite.
     */
    private static class FavoriteObserver extends ValidatedObserver<Boolean, ProductDetailBinder> {
        public FavoriteObserver(CompositeCancellable owner, ProductDetailBinder extra) {
            super(owner, extra);
        }

        @Override
        protected void onValidated(Boolean item, ProductDetailBinder handler) {
            applyFavorite(handler, item);
        }

    }

    /**
     * The action captures the product when it is created and, on change, hands the view a fresh
     * ProductViewDataImpl built from it.
     */
    private static class FavoriteAction extends ValueUpdater<ProductDetailBinder, ProductCardView> {
        private final MagentoProductBase product;

        public FavoriteAction(ProductDetailBinder value, MagentoProductBase product) {
            super(value);
            this.product = product;
        }

        @Override
        protected void onValueChanged(ProductDetailBinder productDetailBinder, ProductCardView productCardView) {
            productCardView.onCard(new ProductViewDataImpl(product));
        }
    }

    /**
     * The card's click value is passed unchanged to ProductCardView.onItemChanged.
     */
    private static class ClickDispatcher extends ValueUpdaterWithResult<ProductDetailBinder, ProductCardView, Object> {
        public ClickDispatcher(ProductDetailBinder newValue) {
            super(newValue);
        }

        @Override
        protected void onValueChanged(ProductDetailBinder productDetailBinder, Object o, ProductCardView productCardView) {
            productCardView.onItemChanged(o);
        }
    }

    /**
     * This stays null until bind runs, and the helpers dereference it without checking.
     */
    private MagentoProductBase product;

    final StringMapper imageUrlBuilder;
    final ValueFormatter priceFormatter;
    final Translator stringResolver;
    final ViewModelComponentFactory injector;
}
