/*
 * Presents one cart line, with optional catalog product data, as a ProductItem for display. It
 * derives quantity, price and promo labels, limit and fee texts, and builds a catalog product from
 * the cart line when none was given. Prices are chosen in a fixed priority: the catalog status
 * weight (promo) first, then the catalog status price (details), then the cart line's own display
 * or full price. The formatters and the Translator are transient fields filled by ProductInjector,
 * and they must be set before any label method runs. Equality depends on the cart line alone.
 */
package app.store;

import app.account.StringMapper;
import app.account.ValueFormatter;
import app.cart.model.CartItemBase;
import app.di4.ResourceKey;
import i18n.Translator;
import app.model.DualModel;
import app.model.ImportMode;
import app.model.LotteryState;
import app.model.LotteryWindow;
import app.model.MagentoExtensionAttributes;
import app.model.MagentoCartItemExtensionAttributes;
import app.model.MagentoProduct;
import app.model.MagentoProductBase;
import app.model.SaleableStatus;
import app.model4.CartDisplayData;
import app.model4.EmailCheckResponse;
import app.model4.OfferRange;
import app.model4.ProductItem;
import app.model4.ProductScreen;
import app.model4.ProductViewData;
import numberformat.NumberFormatter;
import numberformat.NumberFormatterFactory;
import numberformat.NumberStyle;
import app.util2.Joiner;
import reactive3.Observable;
import reactive3.OptionalValue;

import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

public class ProductItemPresenter extends BaseProduct implements ProductItem {

    /**
     * The cart line. Most getters return null or empty text when it is null, but getPrice,
     * getProductCode, getConsigneLabel and getRepresentationalFee need it to be non-null.
     */
    private final CartItemBase product;
    /**
     * Built on the first getDecimalFormat call and cached. Because it is transient, it is null
     * again after deserialization and gets rebuilt on the next call.
     */
    private transient NumberFormatter decimalFormat;

    /**
     * Catalog data for the product. It is null when the one-argument constructor is used, and
     * getProductInfo then builds a substitute from the cart line.
     */
    private final MagentoProductBase productInfo;

    transient StringMapper formatter;

    transient ValueFormatter priceFormatter;

    transient Translator resources;

    /**
     * Used for the cached whole-number formatter and also for a fresh two-decimal formatter on
     * every getConsigneLabel call.
     */
    transient NumberFormatterFactory numberFormatFactory;

    public ProductItemPresenter(CartItemBase product) {
        this.product = product;
        this.productInfo = null;
    }

    public ProductItemPresenter(CartItemBase product, MagentoProductBase productInfo) {
        this.product = product;
        this.productInfo = productInfo;
    }

    @Override
    public ImportMode getImportMode() {
        if (productInfo != null) {
            return ImportMode.fromLabel(productInfo.getKind());
        }
        return null;
    }

    /**
     * Returns the catalog status weight, with zero reported as null; for example, weight 0.0 gives
     * null and 12.5 gives 12.5. It is also null when there is no catalog data or no status.
     */
    private Double getPromoDiscount() {
        if (productInfo != null && productInfo.getStatus() != null) {
            Double result = productInfo.getStatus().getWeight();
            if (result == null || result.equals(0d)) {
                return null;
            }
            return result;
        }

        return null;
    }

    @Override
    public String getQuantityLabel() {
        // Follows the chain cart line, extension attributes, limits, in-store saleable status,
        // limit. Any null link gives an empty value, which counts as quantity 0.
        OptionalValue<Integer> limit = OptionalValue.of(product).map(CartItemBase::getExtensionAttributes)
                .map(MagentoCartItemExtensionAttributes::getLimits).map(DualModel::getInStoreSaleableStatus)
                .map(LotteryWindow::getLimit);
        int quantity = limit.isPresent() ? limit.getOrThrow() : 0;

        // Positive limits above 500 show as "500+", so 750 gives "500+" and 40 gives "40". A limit
        // of -1 shows "-", and 0 or any other negative value shows "0".
        if (quantity > 0) {
            if (quantity > 500) {
                return "500+";
            }
            return String.valueOf(quantity);
        } else if (quantity == -1) {
            return "-";
        }

        return "0";
    }

    @Override
    public String getTotalDisplay() {
        if (product == null) {
            return null;
        }

        // Taken only when isFree is true, which this class never returns, so the total is normally
        // formatted through formatPercent.
        if (isFree()) {
            return resources.translate(ResourceKey.SHOPPING_CART_FREE);
        }
        return priceFormatter.formatPercent(getTotalPrice());
    }

    /**
     * Needs a non-null cart line. The displayed price starts as the cart line's price and is
     * replaced by its display price when that is set. The lottery flags fall back to false and the
     * allowed quantity to null when the extension attributes are absent.
     */
    private MagentoExtensionAttributes buildPriceDetails(Double discount) {

        Double priceDisplay = getProduct().getPrice();
        if (product.getPriceDisplay() != null) {
            priceDisplay = getProduct().getPriceDisplay();
        }
        if (discount == null) {
            discount = 0.00d;
        }

        // Both prices are reduced by the same discount, e.g. price 20.0 and discount 5.0 give
        // 15.0. Product must be non-null here.
        return MagentoExtensionAttributes.builder()
                .withStockItem(product.getStock())
                .withPriceWithoutFee((getProduct().getPrice() != null ? getProduct().getPrice() : 0.0) - discount)
                .withFinalPriceWithoutFee((priceDisplay != null ? priceDisplay : 0.0) - discount)
                .withInLottery(product.getExtensionAttributes() != null && product.getExtensionAttributes().isEnabled())
                .withWillBeInLottery(product.getExtensionAttributes() != null && product.getExtensionAttributes().isActive())
                .withLotteryQuantityAllowed(product.getExtensionAttributes() != null ? product.getExtensionAttributes().getPriority() : null)
                .build();
    }

    /**
     * Copies the in-store and online saleable statuses from the limits, together with the two
     * lottery flags. Null attributes give null, but non-null attributes must carry non-null
     * limits.
     */
    private LotteryState buildUnitPrice(MagentoCartItemExtensionAttributes extentionAttributes) {
        if (extentionAttributes == null) {
            return null;
        }
        DualModel itemLimits = extentionAttributes.getLimits();
        return SaleableStatus.builder()
                .inStoreSaleableStatus(itemLimits.getInStoreSaleableStatus())
                .onlineSaleableStatus(itemLimits.getOnlineSaleableStatus())
                .isInLottery(extentionAttributes.isEnabled())
                .willBeInLottery(extentionAttributes.isActive())
                .build();
    }

    /**
     * A whole-number formatter in the Translator's locale with at least one integer digit; for
     * example, 3.0 gives "3" and 0.4 gives "0".
     */
    private NumberFormatter getDecimalFormat() {
        if (decimalFormat == null) {
            decimalFormat = numberFormatFactory.create(NumberStyle.DECIMAL, new Locale(resources.getLocale()));
            decimalFormat.setMaximumFractionDigits(0);
            decimalFormat.setMinimumIntegerDigits(1);
        }
        return decimalFormat;
    }

    /**
     * Works like getPromoDiscount but reads the status price; a zero or missing price gives null.
     */
    private Double getDetailsDiscount() {
        if (productInfo != null && productInfo.getStatus() != null) {
            Double result = productInfo.getStatus().getPrice();
            if (result == null || result.equals(0d)) {
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * True when the cart line has a non-zero display price that differs from its full price value,
     * for example full 20.0 and display 15.0.
     */
    private boolean hasDiscount() {
        return product != null &&
                product.getPriceDisplay() != null &&
                product.getPriceDisplay() != 0.0 &&
                !product.getFullPriceValue().equals(product.getPriceDisplay());
    }

    /**
     * Returns the details price if set, otherwise the cart line's non-zero full price value,
     * otherwise null. It supplies the price of the product built by getProductInfo.
     */
    private Double getPriceForDisplay() {
        Double result = getDetailsDiscount();
        if (result == null || result == 0.0) {
            if (product != null && product.getFullPriceValue() != 0.0) {
                result = product.getFullPriceValue();
                return result;
            }
            return null;
        } else {
            return result;
        }
    }

    /**
     * Returns the promo weight if set. Otherwise it returns the cart line's non-zero price, but
     * only while the full price value differs from the display price, and null in every other
     * case. For example, with no promo, price 15.0, full 20.0 and display 15.0, the result is
     * 15.0. It supplies the reduced price in getProductInfo.
     */
    public Double getSalePrice() {
        Double result = getPromoDiscount();
        if (result == null || result == 0.0) {
            if (product != null && product.getPrice() != null && product.getPrice() != 0.0 && !product.getFullPriceValue().equals(product.getPriceDisplay())) {
                result = product.getPrice();
                return result;
            }
            return null;
        } else {
            return result;
        }
    }

    @Override
    public String getDiscountText() {
        return null;
    }

    @Override
    public String getPromoLabel() {
        // The details price wins over the cart line's full price. Unlike the sale and promo price
        // labels, this needs no discount, so with catalog data it shows even when the cart line is
        // null.
        Double discountFromProductDetails = getDetailsDiscount();
        if (discountFromProductDetails != null && discountFromProductDetails != 0.0) {
            return priceFormatter.formatPercent(discountFromProductDetails);
        }

        if (product == null) {
            return null;
        }

        if (isFree()) {
            return resources.translate(ResourceKey.SHOPPING_CART_FREE);
        }
        return priceFormatter.formatPercent(product.getFullPrice());
    }

    @Override
    public String getPromoPriceLabel() {
        Double discount = getPromoDiscount();
        // Shows the promo weight only when it differs from the details price. With promo 15.0 and
        // details 15.0 it falls through to the hasDiscount check and then to the display price.
        if (discount != null && discount != 0.0 && !discount.equals(getDetailsDiscount())) {
            return priceFormatter.formatPercent(discount);
        }
        if (!hasDiscount()) {
            return null;
        }
        if (isFree()) {
            return resources.translate(ResourceKey.SHOPPING_CART_FREE);
        }
        return priceFormatter.formatPercent(product.getPriceDisplay());
    }

    @Override
    public String getSaleLabel() {
        Double discountFromProductDetails = getDetailsDiscount();
        // Mirrors getPromoPriceLabel: the details price is shown only when it differs from the
        // promo weight. Otherwise a discount is required and the full price is shown.
        if (discountFromProductDetails != null && discountFromProductDetails != 0.0 && !discountFromProductDetails.equals(getPromoDiscount())) {
            return priceFormatter.formatPercent(discountFromProductDetails);
        }
        if (!hasDiscount()) {
            return null;
        }
        if (isFree()) {
            return resources.translate(ResourceKey.SHOPPING_CART_FREE);
        }
        return priceFormatter.formatPercent(product.getFullPrice());
    }

    /**
     * Picks the unit price in the order promo weight, details price, positive display price, full
     * price, and multiplies it by the quantity. For example, with no promo or details, display
     * 12.0 and quantity 3 give 36.0; a display price of 0 falls back to the full price.
     */
    public Double getTotalPrice() {
        if (product == null) {
            return null;
        }
        Double result;

        if (isFree()) {
            return 0d;
        }

        result = getPromoDiscount();

        if (result == null || result == 0.0) {
            result = getDetailsDiscount();
            if (result == null || result == 0.0) {
                if (product.getPriceDisplay() != null && product.getPriceDisplay() > 0) {
                    return (product.getPriceDisplay() * product.getQuantity());
                } else {
                    return (product.getFullPrice() * product.getQuantity());
                }
            }
            return result * product.getQuantity();
        } else {
            return result * product.getQuantity();
        }
    }

    /**
     * Returns false here, so every free branch in this class is skipped unless a subclass
     * overrides it.
     */
    public boolean isFree() {
        return false;
    }

    /**
     * Returns 0.0 without a cart line, and the cart line's getConsigne value otherwise;
     * getConsigneLabel multiplies this value by the pack size.
     */
    @Override
    public Double getUnitPrice() {
        if (product == null) {
            return 0.0;
        }

        return product.getConsigne();
    }

    /**
     * Multiplies the catalog volume by the cart quantity and formats the result into the fee text;
     * for example, volume 0.25 and quantity 4 format 1.0. It is null without catalog data or with
     * a zero or missing volume.
     */
    @Override
    public String getRepresentationalFee() {
        if (productInfo == null) {
            return null;
        }

        Double fees = productInfo.getVolume();
        if (fees == null || fees == 0.0) {
            return null;
        }

        return resources.translate(ResourceKey.SHOPPING_CART_REPRESENTATIONAL_FEE,
                priceFormatter.formatPercent(product.getQuantity() * fees));

    }

    @Override
    public String getOnlineBuyingLimit() {
        if (product == null) {
            return null;
        }

        // The lottery priority wins when lottery is enabled and a priority is set.
        if (product.getExtensionAttributes() != null
                && product.getExtensionAttributes().isEnabled()
                && product.getExtensionAttributes().getPriority() != null) {
            return resources.translate(ResourceKey.SHOPPING_CART_ONLINE_BUYING_LIMIT,
                    product.getExtensionAttributes().getPriority().toString());
        }

        // A maximum of exactly 10000 shows no limit text.
        if (product.getMaxQuantityOrDefault() == 10000) {
            return null;
        }

        return resources.translate(ResourceKey.SHOPPING_CART_ONLINE_BUYING_LIMIT,
                product.getMaxQuantityOrDefault().toString());
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    /**
     * Same text as getRepresentationalFee but for one unit, without the quantity factor, so it
     * needs no cart line.
     */
    @Override
    public String getFeeLabel() {
        String result = null;

        if (productInfo == null) {
            return result;
        }

        Double fees = productInfo.getVolume();
        if (fees == null || fees == 0.0) {
            return result;
        }

        return resources.translate(ResourceKey.SHOPPING_CART_REPRESENTATIONAL_FEE, priceFormatter.formatPercent(fees));
    }

    @Override
    public String getConsigneLabel() {
        // Null when the unit value is 0.0. Otherwise the unit value is multiplied by the pack
        // quantity and shown with at least two decimals; for example, 0.10 and 12 give "1.20" in
        // an English locale.
        if (getUnitPrice().equals(0.0)) {
            return null;
        }

        NumberFormatter amountFormatter = numberFormatFactory.create(NumberStyle.DECIMAL, new Locale(resources.getLocale()));
        amountFormatter.setMinimumFractionDigits(2);

        double total = getUnitPrice() * product.getItemQuantityInPack();

        return resources.translate(ResourceKey.PRODUCT_CONSIGNE, amountFormatter.format(total));
    }

    @Override
    public String name() {
        // Joins the display name and the vintage with a space through skipNulls2; for example,
        // "Merlot" and "2019" give "Merlot 2019".
        if (product == null) return "";

        return Joiner.on(" ").skipNulls2().join(product.getDisplayName(), product.getVintage());
    }

    // Brand, region, image and the other product-view details of a cart line are its product's, as
    // the product page shows them.
    private ProductViewData productView() {
        // A new view is built on every call, so each getter below also rebuilds getProductInfo
        // when no catalog data was given.
        return new ProductViewDataImpl(getProductInfo());
    }

    @Override
    public String getId() {
        return productView().getId();
    }

    @Override
    public String getBrand() {
        return productView().getBrand();
    }

    @Override
    public String getRegion() {
        return productView().getRegion();
    }

    @Override
    public boolean isAvailable() {
        return productView().isAvailable();
    }

    @Override
    public String getAlcoholVolume() {
        return productView().getAlcoholVolume();
    }

    @Override
    public String getImage() {
        return productView().getImage();
    }

    @Override
    public String getImageAltText() {
        return productView().getImageAltText();
    }

    @Override
    public String getDeliveryLabel() {
        return productView().getDeliveryLabel();
    }

    @Override
    public String getDetailedPrice() {
        return productView().getDetailedPrice();
    }

    // A cart line is titled by its name.
    @Override
    public String getTitle() {
        return name();
    }

    @Override
    public String getCategory2() {
        if (product == null) {
            return "";
        }

        return product.getProductId();
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public String getSubtitle() {
        if (product == null) {
            return "";
        }

        if (product.getProductIdentity() == null) {
            return "";
        }

        return product.getProductIdentity();
    }

    @Override
    public String getTagline() {
        if (product == null) {
            return "";
        }

        // Joins the product identity and the format with ", "; for example, "Red" and "750 ml"
        // give "Red, 750 ml". Empty text without a cart line.
        return Joiner.on(", ").skipNulls2().join(product.getProductIdentity(), product.getFormat());
    }

    @Override
    public String getProductCode() {
        // Returns the pack quantity as text and needs a non-null cart line.
        return product.getItemQuantityInPack().toString();
    }

    public String getDescription() {
        if (product == null) {
            return "";
        }

        return product.getItemIdString();
    }

    @Override
    public CartItemBase getProduct() {
        return product;
    }

    /**
     * Returns the given catalog data. Otherwise it builds a product from the cart line on each
     * call: the price comes from getPriceForDisplay, the reduced price from getSalePrice, and the
     * extension discount serves both as the representational fee and as the amount taken off both
     * prices in buildPriceDetails. Null when there is neither catalog data nor a cart line.
     */
    @Override
    public MagentoProductBase getProductInfo() {
        if (productInfo != null) {
            return productInfo;
        }
        if (product != null) {
            Double discount = 0d;
            // Without extension attributes the discount stays 0. A null discount from the
            // attributes is also treated as 0 by buildPriceDetails.
            if (product.getExtensionAttributes() != null) {
                discount = product.getExtensionAttributes().getDiscount();
            }
            return MagentoProduct.builder()
                    .withSku(product.getProductId())
                    .withProductId(product.getItemId())
                    .withName(product.name())
                    .withIdentity(product.getProductIdentity())
                    .withFormat(product.getFormat())
                    .withCatalogType(product.getExtensionAttribute())
                    .withPrice(getPriceForDisplay())
                    .withReducedPrice(getSalePrice())
                    .withExtensionAttributes(buildPriceDetails(discount))
                    .withRepresentationalFee(discount)
                    .withSaleableStatus(buildUnitPrice(product.getExtensionAttributes()))
                    .withCategories(Collections.emptyList())
                    .withDeposit("")
                    .withFeatures(Collections.emptyList())
                    .withWebExclusivePrice(false)
                    .withSaleable(true)
                    .build();
        }
        return null;
    }

    @Override
    public OfferRange getOfferRange() {
        return null;
    }

    @Override
    public Double getRegularPrice() {
        // Checks that the cart line's price is set but returns its full price.
        if (product != null && product.getPrice() != null) {
            return product.getFullPrice();
        }
        return null;
    }

    @Override
    public Double getPrice() {
        // Needs a non-null cart line; returns the display price, or null.
        if (product.getPriceDisplay() != null) {
            return product.getPriceDisplay();
        }
        return null;
    }

    @Override
    public String getFormattedPrice() {
        // Formats the cart quantity, not a price, through the cached whole-number formatter; "0"
        // without a cart line.
        if (product == null) return "0";

        try {
            double quantity = product.getQuantity();

            return getDecimalFormat().format(quantity);
        } catch (NumberFormatException e) {
            return "0";
        }

    }

    @Override
    public Observable<EmailCheckResponse<CartDisplayData>> observeEntries(int price, ProductScreen screen) {
        // The product id from getCategory2 is the cart key. The cart service (dateFormatter) is
        // inherited from BaseProduct.
        if (isFree()) {
            // Taken only when isFree is true; a paid line goes through addOrUpdate instead.
            return mapToEntries(dateFormatter.addItem(getCategory2(), price, this, screen));
        }
        return mapToEntries(dateFormatter.addOrUpdate(getCategory2(), price, this, screen));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // this class. Catalog data is ignored, so two presenters over equal cart lines are equal.
        if (o != null && getClass() == o.getClass()) {
            ProductItemPresenter other = (ProductItemPresenter) o;
            return Objects.equals(product, other.product);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the cart line, consistent with equals; a null line gives 0.
        if (product != null) {
            return product.hashCode();
        }

        return 0;
    }

    @Override
    public String getCode() {
        return product == null ? null : product.getSku();
    }

    @Override
    public String getVintage() {
        return product == null ? null : product.getVintage();
    }

    @Override
    public String getDisplayName() {
        return product == null ? null : product.getDisplayName();
    }

    @Override
    public String getUnit() {
        return "";
    }
}
