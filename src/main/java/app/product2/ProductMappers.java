/*
 * Converts catalog products into the detail model and answers price and origin questions about
 * that model. buildDefaults makes a placeholder ItemInfo for a product that has no availability
 * data. toProductDetail merges a Product with an ItemInfo into a MagentoProductBase. The remaining
 * helpers read that result to format a price difference, build a one-line summary, match the
 * origin label or decide whether the price is missing.
 */
package app.product2;

import app.attribute.MagentoAdditionalInfo;
import app.account.ValueFormatter;
import app.di4.ResourceKey;
import app.model.ImportMode;
import app.model.ItemInfo;
import app.model.LotteryState;
import app.model.MagentoExtensionAttributes;
import app.model.MagentoProduct;
import app.model.MagentoStockItem;
import app.model.Product;
import app.model.ProductAvailability;
import app.model.ProductDetails;
import app.model.MagentoProductBase;
import app.model.SaleableStatus;
import app.model.SaleableStatusDetail;
import app.model.StockItemAttributesImpl;
import app.model4.QuebecOrigin;
import app.util2.StringUtils;
import i18n.Translator;

import java.util.Objects;

public final class ProductMappers {
    /**
     * The placeholder marks the product as not saleable anywhere: both saleable-status details are
     * unavailable with quantity 0, isSoldOut is true, the coming-soon and wine-mail flags are
     * false and status is empty. sku is the product title.
     */
    public static ItemInfo buildDefaults(Product product) {
        return ProductAvailability.builder()
                .sku(product.getTitle())
                .availableOnline(false)
                .saleable(false)
                .saleableStatus(SaleableStatus.builder()
                        .inStoreSaleableStatus(SaleableStatusDetail.builder().isAvailable(false).qty(0).build())
                        .onlineSaleableStatus(SaleableStatusDetail.builder().isAvailable(false).qty(0).build())
                        .isComingSoon(false)
                        .isSoldOut(true)
                        .isWineMail(false)
                        .status("")
                        .build())
                .build();
    }

    private static boolean isGa01(MagentoAdditionalInfo bundlePrice) {
        // Null-safe on the attribute itself; the match ignores case, so "GA01" counts too.
        return bundlePrice != null && bundlePrice.value().equalsIgnoreCase("ga01");
    }

    /**
     * itemInfo must be non-null, since its lottery state is read first; that state may be null,
     * and then status below is null.
     */
    public static MagentoProductBase toProductDetail(Product product, ItemInfo itemInfo) {
        LotteryState lotteryState = itemInfo.getLotteryState();
        // Extract composite fields

        String attributionDesc = null;
        Double dataValue = null;
        Double customPrice = null;
        ProductDetails mergedOut = product.getVisibility();
        // Without visibility details, the particularity and both fee-free prices stay null;
        // otherwise label, price and weight fill them.
        if (mergedOut != null) {
            attributionDesc = mergedOut.getLabel();
            dataValue = mergedOut.getPrice();
            customPrice = mergedOut.getWeight();
        }

        Double costEstimate = customPrice;
        String sourceSystem = attributionDesc;
        Double totalCost = dataValue;
        // Builder fields are not filled from same-named getters: productId comes from getQuantity
        // and price from getWeight, for example. Check each line's getter before changing it; sku
        // and argument both take the title.
        return MagentoProduct.builder()
                .withProductId(product.getQuantity())
                .withSku(product.getTitle())
                .withAlcoholDegree(product.getIdentifier())
                .withAppellation(product.getDiscountPrice())
                .withArgument(product.getTitle())
                .withAromaUrls(product.getFlags())
                .withBonusPoints(product.getStock())
                .withBottleClosure(product.getMinimalPrice())
                .withCategories(product.getKeywords())
                .withColor(product.getListPrice())
                .withConservationPotential(product.getSeason())
                .withCountry(product.getColor())
                .withDeposit(product.getCategory())
                .withDepositDetail(product.getMaximalPrice())
                .withExpertRatings(product.getOptions())
                .withExtensionAttributes(
                        MagentoExtensionAttributes.builder()
                                .withStockItem(
                                        MagentoStockItem.builder()
                                                .withExtensionAttributes(buildStockInfo(itemInfo))
                                                .withMaxSaleQuantity(itemInfo.getMaxQuantity())
                                                .build()
                                )
                                .withParticularity(sourceSystem)
                                .withPriceWithoutFee(totalCost)
                                .withFinalPriceWithoutFee(costEstimate)
                                .build()
                )
                .withFamilyPairingList(product.getStockStatus())
                .withFeatures(product.getCustomFields())
                .withFormat(product.getUnit())
                .withGammeMarketingUrls(product.getCategoryIds())
                .withGrapeVarieties(product.getSlug())
                .withGustatoryAromas(product.getAvailability())
                .withIbuIndex(product.getCollectionName())
                .withIdentity(product.getReturnPolicy())
                .withSaleable(itemInfo.isRequired())
                .withMarketingTextShort(product.getCondition())
                .withName(product.name())
                .withNouveauteMarketing(product.getRelatedIds())
                .withParticularities(product.getImageUrls())
                .withPrice(product.getWeight())
                .withProducer(product.getLabel())
                .withProducerFilterValue(product.getSubtitle())
                .withProductIndicatorCAUrl(product.getManufacturer())
                .withProductIndicatorQCUrl(product.getSeller())
                .withPromotionalAgent(product.getVendor())
                .withPromotionalAgentFilterValue(product.getBrand())
                .withQuantiteParEmballage(product.getEanCode())
                .withReducedPrice(product.getPrice())
                .withRegion(product.getGender())
                .withRegulatedDesignation(product.getRegularPrice())
                .withSaleableStatus(lotteryState)
                .withServingParticularity(product.getTierPrice())
                .withServingTemperatureFrom(product.getCanonicalUrl())
                .withServingTemperatureTo(product.getShippingClass())
                .withShippingNote(product.getPackaging())
                .withSpiritTypeUrl(product.getAttributeCodes())
                .withStatus(lotteryState != null ? lotteryState.getLotteryLabel() : null)
                .withSugarContent(product.getMaterial())
                .withEvriRel(product.getShortDescription())
                .withEvriRelUrls(product.getTags())
                .withUpc(product.getMetaTitle())
                .withVintage(product.getWarranty())
                .withVintageTasted(product.getMetaDescription())
                .withWebExclusivePrice(product.isNew())
                .withOriginQcLabel(product.getAgeGroup())
                .withOriginQcValue(product.getUrlKey())
                .withOriginQcUrl(product.getSizes())
                .withReviewCount(product.getBrandLogoUrl())
                .withReviewAverageRating(product.getRating())
                .withCatalogType(product.getCurrencyCode())
                .withCellierProduct(isGa01(product.getBundlePrice()))
                .withRepresentationalFee(product.getDiscountPercent())
                .build();
    }

    /**
     * The stock item's only extension attribute is availability, taken from itemInfo.isSelected.
     */
    private static StockItemAttributesImpl buildStockInfo(ItemInfo itemInfo) {
        return StockItemAttributesImpl.builder()
                .withAvailable(itemInfo.isSelected())
                .build();
    }

    /**
     * Returns text only for IP products with a usable price; isPriceMissing has already ruled out
     * a null or zero rating, so only a null volume can still make the result null.
     */
    public static String formatDetailedPrice(MagentoProductBase productDetail, Translator resources, ValueFormatter formatter) {
        if (isIpProduct(productDetail) && !isPriceMissing(productDetail)) {
            return formatPriceDifference(productDetail.getRating(), productDetail.getVolume(), resources, formatter);
        } else {
            return null;
        }
    }

    /**
     * Example: comparePrice 20.0 and salePrice 15.0 pass formatPercent(5.0) and
     * formatPercent(15.0) into the PRODUCT_SUMMARY_DETAILED_PRICE text; either value null gives
     * null.
     */
    public static String formatPriceDifference(Double comparePrice, Double salePrice, Translator resources, ValueFormatter formatter) {
        if (comparePrice == null || salePrice == null) {
            return null;
        }
        return resources.translate(ResourceKey.PRODUCT_SUMMARY_DETAILED_PRICE, formatter.formatPercent(comparePrice - salePrice), formatter.formatPercent(salePrice));
    }

    /**
     * Joins up to three parts with " | ", adding a separator only when something came before, so
     * blank parts leave no stray separator. The country part is prefixed with "slug x " when slug
     * is non-null, and the color part is followed by ", packaging" when packaging is not blank.
     * For example, subcategory A, slug 6, country B, color C and packaging D give "A | 6 x B | C,
     * D"; all blank gives an empty string.
     */
    public static String buildProductSummary(MagentoProductBase productDetail) {
        StringBuilder buffer = new StringBuilder();

        if (StringUtils.isNotBlank(productDetail.getSubcategory())) {
            buffer.append(productDetail.getSubcategory());
        }
        if (StringUtils.isNotBlank(productDetail.getCountryCode())) {
            if (buffer.length() > 0) {
                buffer.append(" | ");
            }
            // slug is tested only for null, and it is shown only when the country code is not
            // blank.
            if (productDetail.getSlug() != null) {
                buffer.append(productDetail.getSlug())
                        .append(" x ");
            }
            buffer.append(productDetail.getCountryCode());

        }
        if (StringUtils.isNotBlank(productDetail.getColor())) {
            if (buffer.length() > 0) {
                buffer.append(" | ");
            }
            buffer.append(productDetail.getColor());
            if (StringUtils.isNotBlank(productDetail.getPackaging())) {
                buffer.append(", ").append(productDetail.getPackaging());
            }
        }
        return buffer.toString();
    }

    public static QuebecOrigin resolveOrigin(MagentoProductBase productDetail, Translator resources) {
        // A null imageUrl returns null before any translation lookup.
        String imageUrl = productDetail.getImageUrl();
        if (imageUrl == null) {
            return null;
        }
        // Matches the current-locale labels first, then the French ones.
        String qcBottledQC = resources.lookup("fr", ResourceKey.ORIGINE_QC_BOTTLED_QC);
        String qcOriginQC = resources.lookup("fr", ResourceKey.ORIGIN_QC_ORIGIN_QC);
        String qcMadeQC = resources.lookup("fr", ResourceKey.ORIGIN_QC_MADE_QC);

        String bottledInQC = resources.translate(ResourceKey.ORIGINE_QC_BOTTLED_QC);
        String originQC = resources.translate(ResourceKey.ORIGIN_QC_ORIGIN_QC);
        String madeInQC = resources.translate(ResourceKey.ORIGIN_QC_MADE_QC);

        // Matching uses exact, case-sensitive equals and the first match wins; no match returns
        // null.
        if (imageUrl.equals(bottledInQC)) {
            return QuebecOrigin.BOTTLED_IN_QC;
        }
        if (imageUrl.equals(originQC)) {
            return QuebecOrigin.ORIGIN_QC;
        }
        if (imageUrl.equals(madeInQC)) {
            return QuebecOrigin.MADE_IN_QC;
        }
        if (imageUrl.equals(qcBottledQC)) {
            return QuebecOrigin.BOTTLED_IN_QC;
        }
        if (imageUrl.equals(qcOriginQC)) {
            return QuebecOrigin.ORIGIN_QC;
        }
        if (imageUrl.equals(qcMadeQC)) {
            return QuebecOrigin.MADE_IN_QC;
        } else {
            return null;
        }
    }

    /**
     * True for a null detail, a null or zero rating, format "15", or an origin whose lottery label
     * is "15". For example, rating 12.5 with format "15" is missing, and rating 12.5 with format
     * "75" is not unless the origin label is "15".
     */
    public static boolean isPriceMissing(MagentoProductBase productDetail) {
        return productDetail == null ||
                productDetail.getRating() == null ||
                productDetail.getRating() == 0 ||
                (productDetail.getFormat() != null && Objects.equals(productDetail.getFormat(), "15")) ||
                hasOverride15(productDetail);
    }


    /**
     * Null-safe; compares the kind with ImportMode.IP.label using Objects.equals.
     */
    public static boolean isIpProduct(MagentoProductBase productDetail) {
        return productDetail != null && Objects.equals(productDetail.getKind(), ImportMode.IP.label);
    }

    /**
     * isPriceMissing's null check comes first, so a null detail returns true before getVolume is
     * reached.
     */
    public static boolean shouldShowPrice(MagentoProductBase productDetail) {
        return isPriceMissing(productDetail) || productDetail.getVolume() == null;
    }

    /**
     * A null detail or a null origin gives false, so only a present lottery label of "15" counts.
     */
    private static boolean hasOverride15(MagentoProductBase productDetail) {
        if (productDetail == null) {
            return false;
        }
        LotteryState origin = productDetail.getOrigin();
        if (origin == null) {
            return false;
        }
        return Objects.equals(origin.getLotteryLabel(), "15");
    }

}
