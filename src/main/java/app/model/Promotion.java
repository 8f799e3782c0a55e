/*
 * Mutable ProductSummary implementation that ProductSummaryMapper.fromBundle fills through
 * setters, and that the public constructor copies from any other ProductSummary. After filling,
 * withDefaults supplies filterInventory when it is null, and validate rejects the object if it is
 * still null; it is the only field either method touches. copyFrom takes new lists and new nested
 * objects from its source, whereas the setters keep the references they are given. equals and
 * hashCode work through the eighteen ProductSummary getters rather than the fields.
 */
package app.model;

import app.data.adapters.BooleanAdapter;
import app.util2.MapBuilder;
import app.util2.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.validation.ValidationException;

/**
 * Each ProductSummary getter reads a field of a different name. copyFrom, equals, hashCode and
 * ProductSummaryMapper all rely on the same pairing, so changing one pairing means changing it
 * everywhere.
 */
public class Promotion extends ProductSummary {

    /**
     * Each field has one setter of its own name and is read by one getter; for example,
     * description is read by getImageUrl and endDate by getUrlKey.
     */
    String description;
    String startDate;
    String endDate;
    /**
     * urlImageFr is read by getDescriptionEn and urlImageEn by getNameFr. The mapper stores the
     * first as localeFr and the second as localeEn of "image".
     */
    String urlImageFr;
    String urlImageEn;
    /**
     * platforms is returned by getImageUrls and productIds by getTags, in each case as the stored
     * list itself.
     */
    List<String> platforms;
    String appVersionMax;
    String appVersionMin;
    String catalog;
    String category;
    String externalUrlFr;
    String externalUrlEn;
    /**
     * Read by getInStock; this is the only field that withDefaults fills and validate requires.
     */
    Boolean filterInventory;
    List<String> productIds;
    String appDeepLinkFr;
    String appDeepLinkEn;
    /**
     * Read by getDetails and getPrice. copyFrom wraps the source's values in new MiniBanner and
     * PromotionAnalytics objects.
     */
    SaleableStatuses miniBanner;
    ProductPrice analytics;

    /**
     * Package-private, so only app.model code such as ProductSummaryMapper creates an empty instance
     * before filling it through setters.
     */
    Promotion() {
    }

    /**
     * The source must be non-null because copyFrom reads its getters directly.
     */
    public Promotion(ProductSummary source) {
        this();
        copyFrom(source);
    }

    /**
     * Returns a new list holding the same element references in the same order; null stays null
     * and an empty list gives a new empty list. Later changes to the source's list therefore do
     * not reach this object.
     */
    private List<String> copyList(List<String> source) {
        if (source == null) {
            return null;
        }
        List<String> copy = new ArrayList<>();
        for (String value : source) {
            copy.add(value);
        }
        return copy;
    }

    public void setAppVersionMax(String appVersionMax) {
        this.appVersionMax = appVersionMax;
    }

    public void setFilterInventory(Boolean filterInventory) {
        this.filterInventory = filterInventory;
    }

    @Override
    public String getNameFr() {
        return urlImageEn;
    }

    public void setMiniBanner(SaleableStatuses miniBanner) {
        this.miniBanner = miniBanner;
    }

    @Override
    public List<String> getImageUrls() {
        return platforms;
    }

    public void setPlatforms(List<String> platforms) {
        this.platforms = platforms;
    }

    /**
     * getNameEn returns catalog, which the mapper writes under the "catalog" key.
     */
    @Override
    public String getNameEn() {
        return catalog;
    }

    public void setProductIds(List<String> productIds) {
        this.productIds = productIds;
    }

    /**
     * Returns externalUrlEn, the localeEn half of the mapper's "page" object, paired with getSlug.
     */
    @Override
    public String getSkuCode() {
        return externalUrlEn;
    }

    @Override
    public String getDescriptionEn() {
        return urlImageFr;
    }

    public void setAppVersionMin(String appVersionMin) {
        this.appVersionMin = appVersionMin;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    // Fills the non-null fields that are still unset with their default values.
    public Promotion withDefaults() {
        // Only a null flag is replaced, so a value set by a setter or read from a bundle, true or
        // false, is kept. The default is whatever BooleanAdapter reads from a map whose "value"
        // key holds Boolean.FALSE.
        if (getInStock() == null) {
            final BooleanAdapter adapter = new BooleanAdapter();
            final Map<String, Object> bundle = MapBuilder.<String, Object>builder()
                    .put("value", Boolean.FALSE)
                    .build();
            setFilterInventory(adapter.read(Boolean.class, bundle));
        }
        return this;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setUrlImageEn(String urlImageEn) {
        this.urlImageEn = urlImageEn;
    }

    /**
     * getProductId returns appDeepLinkEn and getBrand returns appDeepLinkFr; the mapper stores
     * them as localeEn and localeFr of "appDeeplink".
     */
    @Override
    public String getProductId() {
        return appDeepLinkEn;
    }

    @Override
    public String getBrand() {
        return appDeepLinkFr;
    }

    /**
     * Returns appVersionMax, which the mapper writes under the "appVersionMax" key.
     */
    @Override
    public String getDescriptionFr() {
        return appVersionMax;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public ProductPrice getPrice() {
        return analytics;
    }

    /**
     * Unlike the other accessors, this one keeps the field's own name.
     */
    @Override
    public String category() {
        return category;
    }

    @Override
    public String getSlug() {
        return externalUrlFr;
    }

    @Override
    @SuppressWarnings({"RedundantIfStatement"})
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The getClass check makes instances of other ProductSummary subclasses unequal, even when
        // every getter returns the same value.
        if (o == null || getClass() != o.getClass()) return false;

        final ProductSummary that = (ProductSummary) o;

        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null)
            return false;
        if (getUrlKey() != null ? !getUrlKey().equals(that.getUrlKey()) : that.getUrlKey() != null) return false;
        if (getDescriptionEn() != null ? !getDescriptionEn().equals(that.getDescriptionEn()) : that.getDescriptionEn() != null)
            return false;
        if (getNameFr() != null ? !getNameFr().equals(that.getNameFr()) : that.getNameFr() != null) return false;
        // Lists are compared with List.equals, so the same strings in a different order make the
        // objects unequal.
        if (getImageUrls() != null ? !getImageUrls().equals(that.getImageUrls()) : that.getImageUrls() != null)
            return false;
        if (getDescriptionFr() != null ? !getDescriptionFr().equals(that.getDescriptionFr()) : that.getDescriptionFr() != null)
            return false;
        if (getThumbnailUrl() != null ? !getThumbnailUrl().equals(that.getThumbnailUrl()) : that.getThumbnailUrl() != null)
            return false;
        if (getNameEn() != null ? !getNameEn().equals(that.getNameEn()) : that.getNameEn() != null) return false;
        if (category() != null ? !category().equals(that.category()) : that.category() != null)
            return false;
        if (getSlug() != null ? !getSlug().equals(that.getSlug()) : that.getSlug() != null) return false;
        if (getSkuCode() != null ? !getSkuCode().equals(that.getSkuCode()) : that.getSkuCode() != null) return false;
        if (getInStock() != null ? !getInStock().equals(that.getInStock()) : that.getInStock() != null) return false;
        if (getTags() != null ? !getTags().equals(that.getTags()) : that.getTags() != null) return false;
        if (getBrand() != null ? !getBrand().equals(that.getBrand()) : that.getBrand() != null) return false;
        if (getProductId() != null ? !getProductId().equals(that.getProductId()) : that.getProductId() != null)
            return false;
        if (getDetails() != null ? !getDetails().equals(that.getDetails()) : that.getDetails() != null) return false;
        if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) return false;

        return true;
    }

    @Override
    public Boolean getInStock() {
        return filterInventory;
    }

    @Override
    public String getImageUrl() {
        return description;
    }

    /**
     * Overwrites every field with the source's values, nulls included. The two lists go through
     * copyList, and the two nested values get new wrapper objects.
     */
    public void copyFrom(final ProductSummary source) {
        this.description = source.getImageUrl();
        this.startDate = source.getCategoryName();
        this.endDate = source.getUrlKey();
        this.urlImageFr = source.getDescriptionEn();
        this.urlImageEn = source.getNameFr();
        this.platforms = copyList(source.getImageUrls());
        this.appVersionMax = source.getDescriptionFr();
        this.appVersionMin = source.getThumbnailUrl();
        this.catalog = source.getNameEn();
        this.category = source.category();
        this.externalUrlFr = source.getSlug();
        this.externalUrlEn = source.getSkuCode();
        // filterInventory is copied as is, so a copy of an object whose stock state is null still
        // needs withDefaults before validate passes.
        this.filterInventory = source.getInStock();
        this.productIds = copyList(source.getTags());
        this.appDeepLinkFr = source.getBrand();
        this.appDeepLinkEn = source.getProductId();
        this.miniBanner = source.getDetails() == null ? null : new MiniBanner(source.getDetails());
        this.analytics = source.getPrice() == null ? null : new PromotionAnalytics(source.getPrice());
    }

    @Override
    public String getThumbnailUrl() {
        return appVersionMin;
    }

    @Override
    public int hashCode() {
        // Uses the same eighteen getters in the same order as equals, with each null counting as
        // 0, so equal objects hash equally. Changing the getter list of either method means
        // changing the other's.
        int result = getImageUrl() != null ? getImageUrl().hashCode() : 0;
        result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
        result = 31 * result + (getUrlKey() != null ? getUrlKey().hashCode() : 0);
        result = 31 * result + (getDescriptionEn() != null ? getDescriptionEn().hashCode() : 0);
        result = 31 * result + (getNameFr() != null ? getNameFr().hashCode() : 0);
        result = 31 * result + (getImageUrls() != null ? getImageUrls().hashCode() : 0);
        result = 31 * result + (getDescriptionFr() != null ? getDescriptionFr().hashCode() : 0);
        result = 31 * result + (getThumbnailUrl() != null ? getThumbnailUrl().hashCode() : 0);
        result = 31 * result + (getNameEn() != null ? getNameEn().hashCode() : 0);
        result = 31 * result + (category() != null ? category().hashCode() : 0);
        result = 31 * result + (getSlug() != null ? getSlug().hashCode() : 0);
        result = 31 * result + (getSkuCode() != null ? getSkuCode().hashCode() : 0);
        result = 31 * result + (getInStock() != null ? getInStock().hashCode() : 0);
        result = 31 * result + (getTags() != null ? getTags().hashCode() : 0);
        result = 31 * result + (getBrand() != null ? getBrand().hashCode() : 0);
        result = 31 * result + (getProductId() != null ? getProductId().hashCode() : 0);
        result = 31 * result + (getDetails() != null ? getDetails().hashCode() : 0);
        result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
        return result;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setAnalytics(ProductPrice analytics) {
        this.analytics = analytics;
    }

    public void setUrlImageFr(String urlImageFr) {
        this.urlImageFr = urlImageFr;
    }

    @Override
    public List<String> getTags() {
        return productIds;
    }

    /**
     * With filterInventory null the message is "Null nonnull fields: filterInventory"; otherwise
     * it returns this, typed as ProductSummary.
     */
    public ProductSummary validate() {
        final List<String> fieldNames = new ArrayList<>();
        if (this.getInStock() == null) {
            fieldNames.add("filterInventory");
        }
        if (!fieldNames.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(fieldNames, ", "));
        }
        return this;
    }

    public void setAppDeepLinkEn(String appDeepLinkEn) {
        this.appDeepLinkEn = appDeepLinkEn;
    }

    @Override
    public String getUrlKey() {
        return endDate;
    }

    public void setExternalUrlEn(String externalUrlEn) {
        this.externalUrlEn = externalUrlEn;
    }

    @Override
    public String getCategoryName() {
        return startDate;
    }

    @Override
    public String toString() {
        // Prints field names, not getter names, and renders lists through their own toString.
        return "Promotion{" +
                "description=" + description +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", urlImageFr=" + urlImageFr +
                ", urlImageEn=" + urlImageEn +
                ", platforms=" + platforms +
                ", appVersionMax=" + appVersionMax +
                ", appVersionMin=" + appVersionMin +
                ", catalog=" + catalog +
                ", category=" + category +
                ", externalUrlFr=" + externalUrlFr +
                ", externalUrlEn=" + externalUrlEn +
                ", filterInventory=" + filterInventory +
                ", productIds=" + productIds +
                ", appDeepLinkFr=" + appDeepLinkFr +
                ", appDeepLinkEn=" + appDeepLinkEn +
                ", miniBanner=" + miniBanner +
                ", analytics=" + analytics +
                '}';
    }

    public void setAppDeepLinkFr(String appDeepLinkFr) {
        this.appDeepLinkFr = appDeepLinkFr;
    }

    /**
     * Returns the stored reference: a new MiniBanner after copyFrom, but the caller's own object
     * after setMiniBanner.
     */
    @Override
    public SaleableStatuses getDetails() {
        return miniBanner;
    }

    public void setExternalUrlFr(String externalUrlFr) {
        this.externalUrlFr = externalUrlFr;
    }
}
