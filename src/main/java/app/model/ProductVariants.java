/*
 * Serializable, read-only contract for a product's primary and secondary variants, each giving
 * sku, color, size, style, material and image URL.
 */
package app.model;

import java.io.Serializable;

public interface ProductVariants extends Serializable {
    VariantInfo getPrimaryVariant();
    VariantInfo getSecondaryVariant();
    interface VariantInfo extends Serializable{
        String getSku();
        String getColor();
        String getSize();
        String getStyle();
        String getMaterial();
        String getImageUrl();
    }
}
