/*
 * Maps one MagentoProductBase onto the product description fields a view reads. Most getters pass
 * a product getter straight through, and some reuse a product getter under another name.
 * Formatting relies on the transient formatter and translator and on members inherited from
 * BaseProductDescription, such as formatPrice and buildBonus. Equality and hash delegate to the
 * wrapped product, which must not be null.
 */
package app.store;

import app.account.StringMapper;
import app.di4.ResourceKey;
import app.model.BonusBalance;
import app.model.CardDetail;
import app.model.ImportMode;
import app.model.LotteryState;
import app.model.LotteryStatus;
import app.model.MagentoProductBase;
import app.model4.Incentive;
import app.model4.OfferRange;
import app.model4.QuebecOrigin;
import app.product2.ProductMappers;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;

/**
 * Read-only view of one MagentoProductBase. formatter and stringProvider are set by
 * ProductViewDataMembersInjector.
 */
public class ProductViewDataImpl extends BaseProductDescription {
   
   transient StringMapper formatter;
   transient Translator stringProvider;
   private final MagentoProductBase product;
   
   public ProductViewDataImpl(final MagentoProductBase product) {
      this.product = product;
   }
   
   @Override public String getAlcoholVolume() {
      // Returns null when ProductMappers reports the price missing or when the product has no
      // alcohol volume. Otherwise it returns the formatPrice result followed by an asterisk.
      if (ProductMappers.isPriceMissing(product))
         return null;
      final Double alcoholVol = product.getAlcoholVolume();
      return alcoholVol != null ? formatPrice(alcoholVol) + "*" : null;
   }
   
   @Override public String getColor() {
      return product.getColor();
   }
   
   @Override public Double getRegularPrice() {
      // The regular price is read from the product's getRating, the same value getLabel formats.
      return product.getRating();
   }
   
   @Override public Double getPrice() {
      // Returns the raw alcohol volume, the same value getAlcoholVolume formats.
      return product.getAlcoholVolume();
   }
   
   @Override public Double getWeight() {
      return product.getWeight();
   }
   
   @Override public String getVintage() {
      return product.getVintage();
   }
   
   @Override public ImportMode getImportMode() {
      return ImportMode.fromLabel(product.getKind());
   }
   
   public String getFirstAllergen() {
      return CollectionUtils.firstOrNull(product.getAllergens());
   }
   
   @Override public Boolean isAvailableOnline() {
      final LotteryState lottery = product.getLottery();
      // A value comes only from a lottery whose state is NO_LOTTERY, and here it is the lottery
      // start's active flag. A missing lottery or any other state gives FALSE. The other lottery
      // flag getters below follow the same rule.
      return lottery == null || lottery.getLotteryState() != LotteryStatus.NO_LOTTERY ? Boolean.FALSE : lottery.getLotteryStart().isActive();
   }
   
   @Override public String getQuantityText() {
      return String.valueOf(product.getQuantity());
   }
   
   public boolean hasBonus() {
      final BonusBalance balance = product.getCategory();
      // True when there is bonus data with positive points or a positive multiplier. Zero or
      // negative values, or no bonus at all, give false.
      return (balance != null && (balance.points() > 0 || balance.multiplier() > 0));
   }
   
   @Override public Boolean isAvailableInStore() {
      final LotteryState lottery = product.getLottery();
      // Follows the same rule as isAvailableOnline, but reads the lottery end's active flag.
      return lottery == null || lottery.getLotteryState() != LotteryStatus.NO_LOTTERY ? Boolean.FALSE : lottery.getLotteryEnd().isActive();
   }
   
   public MagentoProductBase getProduct() {
      return product;
   }
   
   @Override public MagentoProductBase getProductInfo() {
      return product;
   }
   
   @Override public String getId() {
      return product.getId();
   }
   
   // The product's sku: MagentoProduct keeps it behind getBrand().
   @Override public String getCode() {
      return product.getBrand();
   }
   
   // Sku and pack size, for the store list's inventory request (ProductListPresenter.observeHasNew).
   @Override public String getQuery() {
      return getCode();
   }
   
   @Override public String getPostalCode() {
      // The postal code returned is the product slug.
      return getSlug();
   }
   
   @Override public String getTitle() {
      return product.getTitle();
   }
   
   @Override public String getDescription() {
      return product.getDescription();
   }
   
   @Override public String getRegion() {
      return product.getRegion();
   }
   
   // The thumbnail that the product image URL builder makes of the sku; the product's
   // getThumbnailUrl holds its UPC code (the "cup" key), no picture.
   @Override public String getImage() {
      return getTransformedKey();
   }
   
   @Override public String getImageUrl() {
      return product.getImageUrl();
   }
   
   @Override public boolean isAvailable() {
      // A null availability counts as unavailable.
      return Boolean.TRUE.equals(product.isAvailable());
   }
   
   // The price that ProductMappers.formatDetailedPrice sets against the regular one.
   @Override public Double getSalePrice() {
      return product.getVolume();
   }
   
   // A catalogue product carries no per-unit amount; only cart items do.
   @Override public Double getUnitPrice() {
      return null;
   }
   
   @Override public QuebecOrigin getOrigin() {
      // Passes stringProvider on, so it depends on injection having run.
      return ProductMappers.resolveOrigin(product, stringProvider);
   }
   
   @Override public String getBrandName() {
      // Applies the injected formatter to the brand, which holds the sku per getCode. This throws
      // NullPointerException before injection.
      return formatter.transformKey(product.getBrand());
   }
   
   public Boolean getLotteryBonusFlag() {
      final LotteryState lottery = product.getLottery();
      // Follows the NO_LOTTERY rule of isAvailableOnline and returns the lottery's eligibility.
      return lottery == null || lottery.getLotteryState() != LotteryStatus.NO_LOTTERY ? Boolean.FALSE : lottery.isEligible();
   }
   
   public String getSlug() {
      return product.getSlug();
   }
   
   @Override public String getDeliveryLabel() {
      return product.getNote();
   }
   
   @Override public String getTagline() {
      return joinDescriptions(product.getSubcategory(), product.getCountryCode(), product.getSlug());
   }
   
   @Override public String getLabel() {
      // Shows --- when the price is missing. Otherwise it shows the formatted rating, the value
      // getRegularPrice returns.
      if (ProductMappers.isPriceMissing(product))
         return "---";
      return formatPrice(product.getRating());
   }
   
   @Override public boolean equals(final Object other) {
      if (this == other)
         return true;
      if (other == null || getClass() != other.getClass())
         return false;
      final ProductViewDataImpl rhs = (ProductViewDataImpl) other;
      // Views are equal exactly when their products are equal, and hashCode uses the same product,
      // so the two stay consistent.
      return product.equals(rhs.product);
   }
   
   @Override public String getBrand() {
      return product.getBrand();
   }
   
   @Override public String getSubtitle() {
      return product.getSubcategory();
   }
   
   public Boolean getLotteryJackpotFlag() {
      final LotteryState lottery = product.getLottery();
      // Follows the NO_LOTTERY rule of isAvailableOnline and returns whether the lottery is
      // enabled.
      return lottery == null || lottery.getLotteryState() != LotteryStatus.NO_LOTTERY ? Boolean.FALSE : lottery.isLotteryEnabled();
   }
   
   public LotteryStatus getLotteryType() {
      final LotteryState lottery = product.getLottery();
      // Unlike the flag getters, a missing lottery maps to NO_LOTTERY rather than FALSE.
      return lottery == null ? LotteryStatus.NO_LOTTERY : lottery.getLotteryState();
   }
   
   @Override public int hashCode() {
      return product.hashCode();
   }
   
   @Override public String getImageAltText() {
      return product.getImageAltText();
   }
   
   public Incentive getIncentive() {
      final String vintageKey = getVintage();
      // A blank vintage, or no entry found by EvriRelMapper, gives null. A found entry is wrapped
      // in an OfferImageInfo.
      if (StringUtils.isNotBlank(vintageKey)) {
         final CardDetail taste = EvriRelMapper.findTasteByKey(vintageKey, service);
         return taste != null ? new OfferImageInfo(taste) : null;
      }
      return null;
   }
   
   @Override public String getDisplayName() {
      return null;
   }
   
   @Override public OfferRange getOfferRange() {
      final BonusBalance balance = product.getCategory();
      // Without bonus data there is no offer range. Otherwise buildBonus receives the points, the
      // multiplier, and whether the bonus type equals the MULTIPLE_BONUS value.
      if (balance == null) {
         return null;
      }
      return buildBonus(balance.points(), balance.multiplier(), balance.type() == BonusBalance.BonusKind.MULTIPLE_BONUS.value);
   }
   
   @Override public String name() {
      return product.name();
   }
   
   public String getReviewCountLabel() {
      final String reviewCount = product.getSeoTitle();
      // A review count that StringUtils.isEmpty2 reports empty gives null rather than a translated
      // text.
      return StringUtils.isEmpty2(reviewCount) ? null : stringProvider.translate(ResourceKey.SEARCH_PRODUCT_REVIEW_COUNT, reviewCount);
   }
   
   @Override public String getCategory() {
      return null;
   }
   
   @Override public String getDetailedPrice() {
      return ProductMappers.formatDetailedPrice(product, service, numberFormatter);
   }
   
   @Override public Boolean isOnSale() {
      final Boolean onSale = product.isOnSale();
      // A null sale flag is reported as FALSE.
      return (onSale == null ? Boolean.FALSE : onSale);
   }
}
