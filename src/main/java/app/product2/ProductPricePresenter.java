/*
 * bind stores the product in a field first, because the cart subscription, price formatting,
 * quantity limit, exclusivity check and accessibility text all read that field rather than a
 * parameter. It then writes every price property in one edit chain that ends in apply. The cart
 * quantity arrives asynchronously through CartCountCallback, and the fee hint's tap goes through
 * CartUpdateAction to the PurchaseView. onReset picks the listener's shown or hidden call from the
 * account's guest state.
 */
package app.product2;

import account.TypedNotice;
import app.account.CartService;
import app.account.PurchaseView;
import app.account.ValueFormatter;
import app.dialog.ComponentFactory;
import app.di4.ResourceKey;
import app.model.AssetKey;
import app.model.LotteryState;
import app.model.LotteryStatus;
import app.model.LotteryWindow;
import app.model.ProductDetails;
import app.model.MagentoProductBase;
import app.model.QuantityLimits;
import app.model4.NoticeType;
import textview.TextModel;
import textview.TextViewModel;
import app.ui2.Account;
import app.util2.Joiner;
import app.click.ClickHandler;
import i18n.Translator;
import item.LoadingViewModel;
import reactive3.CallbackObserver;
import reactive3.OptionalValue;

/**
 * Fills the price section of a product page from a MagentoProductBase. This covers the prices, the
 * cart quantity limit, the availability views and the accessibility text.
 */
public class ProductPricePresenter extends BaseProductModel {
    /**
     * The Account, consulted only by onReset for isGuest.
     */
    private final Account priceSource;
    /**
     * The CartService, whose observeQuantity stream feeds the cart count.
     */
    private final CartService formatter;
    /**
     * The PurchaseView, which receives a TypedNotice when the fee hint is tapped; it is read
     * through getPriceSource.
     */
    private final PurchaseView repository;
    /**
     * The ValueFormatter, used for every price string, both on screen and in the accessibility
     * text.
     */
    private final ValueFormatter priceLabels;
    /**
     * The Translator, used for all resource keys and also passed to
     * ProductMappers.formatDetailedPrice.
     */
    private final Translator cartCounter;
    /**
     * Set at the start of each bind and null before the first one; the helpers that check for null
     * then treat it as no data.
     */
    private MagentoProductBase product;
    /**
     * The last label built by createAvailabilityLabel; it is replaced on each bind.
     */
    private TextViewModel availabilityLabel;

    public ProductPricePresenter(
            Account productSource,
            CartService cartService,
            PurchaseView itemCommander,
            ValueFormatter currencyLabels,
            Translator countLabels) {
        this.priceSource = productSource;
        this.formatter = cartService;
        this.repository = itemCommander;
        this.priceLabels = currencyLabels;
        this.cartCounter = countLabels;
        // Runs once per instance, after all dependencies are stored.
        commit();
    }

    @Override
    public void onReset() {
        // Does nothing while no listener is held. Otherwise a guest account gets onPageHidden and
        // any other account gets onPageShown.
        ProductPageListener productViewListener = getValue();
        if (productViewListener == null) {
            return;
        }
        if (priceSource.isGuest()) {
            productViewListener.onPageHidden();
        } else {
            productViewListener.onPageShown();
        }
    }

    @Override
    public void bind(MagentoProductBase productDetails) {
        // Must come first, because observeCart and every helper below read this field, not the
        // parameter.
        product = productDetails;
        observeCart();
        // The price is flagged when getAlcoholVolume is present, while the reduced and
        // strike-through prices are flagged when it is absent, so the two groups always carry
        // opposite flags. The add-to-cart view is hidden exactly when the unavailable view is not,
        // both decided by isExclusiveForMe.
        edit()
                .setPrice(ComponentFactory.createTextWithFlag(formatPrice(productDetails.getRating()),
                        productDetails.getAlcoholVolume() != null))
                .setReducedPrice(ComponentFactory.createTextWithFlag(formatPrice(productDetails.getAlcoholVolume()),
                        productDetails.getAlcoholVolume() == null))
                .setStrikeThroughPrice(ComponentFactory.createTextWithFlag(formatPrice(productDetails.getRating()),
                        productDetails.getAlcoholVolume() == null))
                .setMaxInCartQuantity(getMaxQuantity())
                .setAddToCartView(LoadingViewModel.builder().setHidden(!isExclusiveForMe()).build())
                .setUnavailableProductView(LoadingViewModel.builder().setHidden(isExclusiveForMe()).build())
                .setUnavailableProductLabel(createAvailabilityLabel())
                .setUnavailableProductIcon(ComponentFactory.createImageComponent(
                        AssetKey.IN_STORE_AVAILABILITY_NOT_AVAILABLE, isExclusiveForMe()))
                .setWebExclusivePriceLabel(ComponentFactory.createTextWithFlag(
                        cartCounter.translate(ResourceKey.PRODUCT_DETAIL_WEB_EXCLUSIVE_PRICE), !productDetails.isOnSale()))
                .setRepresentationalFeeHint(buildPriceView())
                .setUnavailableProductAccessibilityDescription(
                        cartCounter.translate(ResourceKey.ACCESSIBILITY_PRODUCT_ONLINE_NOT_AVAILABLE))
                .setAccessibilityDescription(buildAccessibilityDescription())
                .apply();
    }

    protected String formatPrice(Double value) {
        // The missing-price check wins over the value: it yields the dash string even for a
        // non-null value. Only when the price is not missing does a null value give null.
        if (ProductMappers.isPriceMissing(product)) {
            return "---";
        } else if (value == null) {
            return null;
        } else {
            return priceLabels.formatPercent(value);
        }
    }
    /**
     * Only IP products get a visible hint, titled with the detailed price and tappable. All other
     * products get an empty hidden item.
     */
    private PriceFeeHint buildPriceView() {
        if (ProductMappers.isIpProduct(product)) {
            return ActionItemModel.builder()
                    .title(ProductMappers.formatDetailedPrice(product, cartCounter, priceLabels))
                    .underlinedText(cartCounter.translate(ResourceKey.PRODUCT_SUMMARY_DETAILED_PRICE_UNDERLINE))
                    .tap(new CartUpdateAction(this))
                    .hidden(false)
                    .build();
        } else {
            return ActionItemModel.builder().hidden(true).build();
        }
    }

    private TextModel createAvailabilityLabel() {
        ResourceKey resourceKey = ResourceKey.PRODUCT_DETAIL_AVAILABILITY_ONLINE_NONE;
        // Any lottery state other than NO_LOTTERY, null included, switches to the general
        // no-availability key. Without a product or an origin, the online key stays.
        if (product != null && product.getOrigin() != null &&
                product.getOrigin().getLotteryState() != LotteryStatus.NO_LOTTERY) {
           resourceKey = ResourceKey.PRODUCT_DETAIL_AVAILABILITY_NONE;
        }
        availabilityLabel = ComponentFactory.textOfKey(cartCounter, resourceKey);
        return availabilityLabel;
    }

    private String buildAccessibilityDescription() {
        String regular = null;
        String discounted = null;
        String representational = null;
        // product must be non-null here; bind sets it before this runs.
        if (product.getRating() != null) {
            regular = cartCounter.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REGULAR_PRICE,
                    priceLabels.formatPercent(product.getRating()));
        }
        if (product.getAlcoholVolume() != null) {
            discounted = cartCounter.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_DISCOUNTED_PRICE,
                    priceLabels.formatPercent(product.getAlcoholVolume()));
        }
        String detailed = ProductMappers.formatDetailedPrice(product, cartCounter, priceLabels);
        if (detailed != null) {
            representational = cartCounter.translate(ResourceKey.ACCESSIBILITY_CART_ITEM_REPRESENTATIONAL_FEE, detailed);
        }
        // Parts are joined with a comma and a space, and null parts are dropped. For example, a
        // regular price plus a detailed price but no discounted one gives the regular text, a
        // comma, then the fee text.
        return Joiner.on(", ").skipNulls2().join(regular, discounted, representational);
    }

    // Falls back to 10000 when no limit is known
    private int getMaxQuantity() {
        // An explicit sort order on a visible status wins outright, even when it is larger than
        // the other limits.
        if (product != null && product.getStatus() != null &&
                product.getStatus().isVisible() && product.getStatus().getSortOrder() != null) {
            return product.getStatus().getSortOrder();
        }
        OptionalValue<QuantityLimits> optLimit = OptionalValue.of(product)
                .map(MagentoProductBase::getStatus)
                .map(ProductDetails::getUnit);
        OptionalValue<LotteryWindow> optLottery = OptionalValue.of(product)
                .map(MagentoProductBase::getOrigin)
                .map(LotteryState::getLotteryStart);
        // Both a quantity unit and a lottery start window must be present; with only one of them,
        // the 10000 fallback applies.
        if (optLimit.isPresent() && optLottery.isPresent()) {
            return minimumLimit(optLimit.getOrThrow(),optLottery.getOrThrow());
        }
        return 10000;
    }
    /**
     * Returns the smaller of the unit's minimum quantity and the window's limit, or whichever one
     * exists. A minimum of 5 with a limit of 3 gives 3, a null minimum with a limit of 4 gives 4,
     * and both null give 10000.
     */
    private int minimumLimit(QuantityLimits quantityLimits, LotteryWindow item){
        Integer quantity = quantityLimits.getMinQuantity();
        Integer limit = item.getLimit();
        if (quantity == null) {
            if (limit != null) {
                return limit;
            }
            return 10000;
        }
        else if (limit == null) {
            return quantity;
        }
        return Math.min(limit, quantity);
    }

    private boolean isExclusiveForMe() {
        if (product == null) {
            return false;
        }
        boolean isWithLotteryScheme = false;
        ProductDetails status = product.getStatus();
        LotteryState origin = product.getOrigin();
        // A null origin or a null lottery state counts as no lottery here, unlike in
        // createAvailabilityLabel.
        if (origin != null && origin.getLotteryState() != null
                && origin.getLotteryState() != LotteryStatus.NO_LOTTERY) {
            isWithLotteryScheme = true;
        }
        // True only when a unit is present and purchasable, the product is new and there is no
        // lottery scheme; any part failing gives false.
        if(status != null && status.getUnit() != null
                && status.getUnit().getPurchasable().isPurchasable()
                && product.isNew() && !isWithLotteryScheme) {
            return true;
        }
        return false;
    }

    private void observeCart() {
        if (product == null) {
            return;
        }
        // Every bind subscribes again with a callback holding that bind's product, so values meant
        // for an earlier product are dropped by the check in CartCountCallback.
        formatter.observeQuantity(product.getBrand())
                .doOnEachState(getQueue(), this, new CartCountCallback(product));
    }

    /**
     * Being static, this callback holds no implicit presenter reference; the target arrives as a
     * parameter. A null quantity is ignored, so the last position stays. Values for a product
     * other than the one currently bound are ignored as well.
     */
    private static class CartCountCallback extends CallbackObserver<Integer, ProductPricePresenter> {
        private final MagentoProductBase boundProduct;

        CartCountCallback(MagentoProductBase boundProduct) {
            this.boundProduct = boundProduct;
        }

        @Override
        public void onValue(Integer value, ProductPricePresenter target) {
            // Uses reference comparison, so an equal but different product instance still counts
            // as another product.
            if (value != null && target.product == boundProduct) {
                target.setPosition(value);
            }
        }
    }

    /**
     * Static accessor returning the PurchaseView field; CartUpdateAction uses it on the host it
     * receives.
     */
    static PurchaseView getPriceSource(ProductPricePresenter target) {
        return target.repository;
    }

    /**
     * Static handler: the presenter is passed to the super constructor and comes back as onClick's
     * parameter.
     */
    private static class CartUpdateAction extends ClickHandler<ProductPricePresenter> {

        public CartUpdateAction(ProductPricePresenter host) {
            super(host);
        }

        @Override
        protected void onClick(ProductPricePresenter host) {
            PurchaseView repository = getPriceSource(host);
            // Every click sets a new TypedNotice carrying PRODUCT_IP.
            repository.setItem(new TypedNotice(NoticeType.PRODUCT_IP));
        }
    }
}
