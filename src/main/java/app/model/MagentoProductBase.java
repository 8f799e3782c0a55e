/*
 * Abstract serializable base that declares the read-only accessors of a catalog product.
 * Subclasses supply every value. getLottery is the only method with a body, and it defers to
 * getOrigin. Nested values are themselves model types such as LotteryState, ProductDetails,
 * StringPairs, Portrait and MagentoAdditionalInfo.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import java.io.Serializable;
import java.util.List;

/**
 * Under Java serialization, any non-transient fields that subclasses add must also be
 * serializable.
 */
public abstract class MagentoProductBase implements Serializable {
    /**
     * Most accessors return boxed or reference types, so subclasses may return null for an absent
     * value.
     */
    public abstract String getId();

    public abstract String getBrand();

    public abstract String getSubcategory();

    public abstract Double getAlcoholVolume();

    /**
     * Returns a boxed Boolean, so callers that unbox it must handle a null result.
     */
    public abstract Boolean isAvailable();

    public abstract String getThumbnailUrl();

    public abstract LotteryState getOrigin();

    // The lottery state under the name other callers use.
    public LotteryState getLottery() {
        return getOrigin();
    }

    /**
     * Several list accessors follow; none of them shows a non-null guarantee here.
     */
    public abstract List<String> getAllergens();

    public abstract Double getWeight();

    public abstract List<ProductOption> getPromotions();

    public abstract String getImageUrl();

    public abstract Boolean isOnSale();

    public abstract BonusBalance getCategory();

    public abstract String getRegion();

    public abstract List<String> getKeywords();

    public abstract String getGrapeVariety();

    public abstract ProductDetails getStatus();

    public abstract Boolean isNew();

    public abstract String getSlug();

    public abstract Double getVolume();

    public abstract String getVintage();

    public abstract String getFrenchName();

    public abstract String getTitle();

    public abstract String getTaste();

    public abstract String getEnglishName();

    /**
     * Several price accessors share the MagentoAdditionalInfo type, so each must return its own
     * value rather than one shared field.
     */
    public abstract MagentoAdditionalInfo getSalePrice();

    public abstract String getUpc();

    public abstract String getBrandName();

    /**
     * getLabelValue and getStockLabel return StringPairs, the type LabelValueConverter maps to
     * "label" and "value" arrays.
     */
    public abstract StringPairs getLabelValue();

    public abstract String getSku();

    public abstract String getCode();

    public abstract MagentoAdditionalInfo getUnitPrice();

    public abstract String getNote();

    public abstract String getBottleSize();

    public abstract List<String> getImageUrls();

    public abstract String getSizeLabel();

    public abstract List<String> getReviewIds();

    public abstract List<String> getAliases();

    public abstract String getPackaging();

    public abstract String getSeoTitle();

    /**
     * A primitive int, unlike the other numeric accessors, so there is no null case and an absent
     * quantity must be given some int value.
     */
    public abstract int getQuantity();

    public abstract MagentoAdditionalInfo getDeposit();

    public abstract String getImageAltText();

    public abstract String getCountryName();

    public abstract Double getRating();

    public abstract String getShippingNote();

    public abstract String getColor();

    public abstract List<String> getTags();

    public abstract MagentoAdditionalInfo getPriceDetail();

    public abstract String getProducer();

    public abstract List<String> getServingTips();

    public abstract MagentoAdditionalInfo getListPrice();

    public abstract StringPairs getStockLabel();

    public abstract String getCountryCode();

    /**
     * Declared without a get prefix, so it must be implemented under exactly this name.
     */
    public abstract String name();

    public abstract String getKind();

    public abstract String getFormat();

    public abstract String getDescription();

    public abstract MagentoAdditionalInfo getRegularPrice();

    /**
     * Returns Portrait values, each a name, a text and an Integer value.
     */
    public abstract List<Portrait> getPortraits();

    public abstract List<String> getAromas();

    public abstract List<String> getFoodPairings();

    public abstract String getAppellation();

    public abstract String getDesignation();

    public abstract String getSugarContent();

    public abstract String getClassification();

    public abstract String getSupplier();

    // MagentoProduct's copy constructor and equals read these from any MagentoProductBase.
    public abstract String getLabelName();

    public abstract String getSubtitle();

    public abstract String getDisplayName();

    public abstract String getStoreCode();

    public abstract List<String> getPairings();

    public abstract String getLink();

}
