package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable read model in which every getter is abstract, so nullability depends entirely on
 * the subclass. getInStock returns a Boolean rather than a boolean, so callers must check for null
 * before unboxing. category() is the only accessor without a get prefix, so bean-style property
 * lookups will not see it under a "category" name.
 */
public abstract class ProductSummary implements Serializable {
    /**
     * Get the french name
     * @return the french name
     */
    public abstract String getNameFr();

    /**
     * Get the image urls
     * @return the image urls
     */
    public abstract List<String> getImageUrls();

    /**
     * Get the english name
     * @return the english name
     */
    public abstract String getNameEn();

    /**
     * Get the sku code
     * @return the sku code
     */
    public abstract String getSkuCode();

    /**
     * Get the description in English
     * @return the description in English
     */
    public abstract String getDescriptionEn();

    /**
     * Get the product id
     * @return the product id
     */
    public abstract String getProductId();

    /**
     * Get the brand
     * @return the brand
     */
    public abstract String getBrand();

    /**
     * Get the description in French
     * @return the description in French
     */
    public abstract String getDescriptionFr();

    /**
     * Get the product price
     * @return the product price
     */
    public abstract ProductPrice getPrice();

    /**
     * Get the category
     * @return the category
     */
    public abstract String category();

    /**
     * Get the slug
     * @return the slug
     */
    public abstract String getSlug();

    /**
     * true if this product is in stock
     * @return true if this product is in stock
     */
    public abstract Boolean getInStock();

    /**
     * Get the main image url
     * @return the main image url
     */
    public abstract String getImageUrl();

    /**
     * Get the thumbnail url
     * @return the thumbnail url
     */
    public abstract String getThumbnailUrl();

    /**
     * Get the tags
     * @return the tags
     */
    public abstract List<String> getTags();

    /**
     * Get the url key
     * @return the url key
     */
    public abstract String getUrlKey();

    /**
     * Get the category name
     * @return the category name
     */
    public abstract String getCategoryName();

    /**
     * Get the details
     * @return the details
     */
    public abstract SaleableStatuses getDetails();
}
