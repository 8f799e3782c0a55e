/*
 * Abstract serializable product description made only of abstract getters, so each subclass
 * supplies every value; it has no fields or concrete methods of its own. Prices come as
 * MagentoAdditionalInfo values, stock as BonusBalance, availability and stock status as
 * StringPairs, visibility as ProductDetails, and custom fields as Portrait, the same type that
 * CustomFieldMapper converts. Most getters return reference types, so implementations can use null
 * for a value that is missing.
 */
package app.model;

import app.attribute.MagentoAdditionalInfo;
import java.io.Serializable;
import java.util.List;

public abstract class Product implements Serializable {
    public abstract Double getPrice();

    public abstract List<String> getCategoryIds();

    public abstract String getBrand();

    public abstract String getColor();

    public abstract String getMaterial();

    public abstract List<String> getSizes();

    public abstract String getSku();

    public abstract String getUrlKey();

    public abstract String getShortDescription();

    public abstract List<String> getImageUrls();

    public abstract List<String> getTags();

    public abstract String getEanCode();

    public abstract String getCurrencyCode();

    public abstract BonusBalance getStock();

    public abstract MagentoAdditionalInfo getRegularPrice();

    public abstract String getMetaTitle();

    public abstract String getMetaDescription();

    public abstract Double getWeight();

    public abstract MagentoAdditionalInfo getMinimalPrice();

    public abstract MagentoAdditionalInfo getMaximalPrice();

    public abstract Double getRating();

    public abstract String getSlug();

    public abstract String getLabel();

    public abstract String getBrandLogoUrl();

    public abstract List<ProductOption> getOptions();

    public abstract StringPairs getAvailability();

    public abstract String getSubtitle();

    public abstract String getIdentifier();

    public abstract MagentoAdditionalInfo getTierPrice();

    public abstract MagentoAdditionalInfo getDiscountPrice();

    public abstract String getCategory();

    public abstract String getCollectionName();

    public abstract String getCanonicalUrl();

    /**
     * The only primitive numeric getter here, so unlike the boxed Double getters it cannot use
     * null to mean a missing value.
     */
    public abstract int getQuantity();

    public abstract List<String> getKeywords();

    public abstract String getTitle();

    public abstract MagentoAdditionalInfo getListPrice();

    public abstract ProductDetails getVisibility();

    public abstract List<String> getFlags();

    public abstract StringPairs getStockStatus();

    public abstract String getReturnPolicy();

    public abstract String getWarranty();

    public abstract String getCondition();

    public abstract List<Portrait> getCustomFields();

    public abstract String getManufacturer();

    public abstract String getShippingClass();

    public abstract String getSeller();

    public abstract String getUnit();

    /**
     * Has no get prefix, unlike the methods around it, so JavaBeans introspection does not treat
     * it as a property.
     */
    public abstract String name();

    public abstract String getPackaging();

    public abstract List<String> getRelatedIds();

    public abstract MagentoAdditionalInfo getBundlePrice();

    public abstract String getVendor();

    public abstract String getSeason();

    public abstract String getGender();

    public abstract String getAgeGroup();

    public abstract Double getDiscountPercent();

    /**
     * Boxed, so an implementation may return null; callers that unbox it must check for null
     * first.
     */
    public abstract Boolean isNew();

    public abstract List<String> getAttributeCodes();
}
